/*
 * Declares the Retrofit endpoints for moment images, scenario pages, role and moment cards,
 * download tasks and group cards. Each suspend method posts a map body and gets back a
 * CommonResponse that the JSON converter decodes. postMomentImage is the only one that takes
 * Map<String, Any>; the others take Int-valued maps. The dashed comments split the methods into
 * generation, scenario and download sections.
 */
package app.api

import com.dalvinor.dolly.model.ChatDownLoad
import com.dalvinor.dolly.model.DownloadFind
import com.dalvinor.dolly.model.GroupCard
import com.dalvinor.dolly.model.MakeDownload
import com.dalvinor.dolly.model.Moment.MomentCard
import com.dalvinor.dolly.model.Moment.MomentGenerate
import com.dalvinor.dolly.model.Moment.MomentImage
import com.dalvinor.dolly.model.Moment.MomentTaskCount
import com.dalvinor.dolly.model.ScenarioResp
import com.dalvinor.dolly.retrofit.CommonResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Java wildcards out of the generic parameter and result types, so Retrofit passes the
 * converter exactly the declared types.
 */
@JvmSuppressWildcards
interface MomentApi {


    /**
     * ------------------------------------动态生成-------------------------------------
     */

    //生成动态图片
    @POST("task/moment_image/post")
    suspend fun postMomentImage(
        @Body params: Map<String, Any>

    ): CommonResponse<MomentGenerate>

    //获取动态图片
    @POST("task/moment_image/get")
    suspend fun getMomentImages(
        @Body params: Map<String, Int>
    ): CommonResponse<List<MomentImage>>

    //获取角色动态图片数量
    @POST("task/moment_image/p/count")
    suspend fun getMomentImageCount(
        @Body params: Map<String, Int>
    ): CommonResponse<MomentTaskCount>

    //我的群卡列表
    @POST("u/my_group_card_list")
    suspend fun getMyGroupCards(
        @Body params: Map<String, Int>
    ): CommonResponse<List<GroupCard>>

    /**
     * -------------------------------------文战-------------------------------------
     */
    //获取场景分页
    @POST("bot/get_scenario_list")
    suspend fun getScenarioList(
        @Body params: Map<String, Int>
    ): CommonResponse<ScenarioResp>

    //解锁场景分页
    @POST("u/unlock_role_scenario")
    suspend fun unlockRoleScenario(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //文仔卡详情
    @POST("u/role_card/my/detail")
    suspend fun getMyRoleCardDetail(
        @Body params: Map<String, Int>
    ): CommonResponse<List<MomentCard>>

    //我的文仔卡列表
    @POST("u/role_card/my/list")
    suspend fun getMyRoleCards(
        @Body params: Map<String, Int>
    ): CommonResponse<List<MomentCard>>

    //移除我的文仔卡
    @POST("u/moment_card/my/del")
    suspend fun deleteMomentCard(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //------------------------------------------下载图片----------------------------------------------------
    //上传下载任务
    @POST("u/download_task/post")
    suspend fun postDownloadTask(
        @Body params: Map<String, Int>
    ): CommonResponse<MakeDownload>

    //查找免费下载次数
    @POST("u/download_task/find")
    suspend fun findDownloadTask(
        @Body params: Map<String, Int>
    ): CommonResponse<DownloadFind>

    //查询下载任务
    @POST("u/download_task/list")
    suspend fun getDownloadTasks(
        @Body params: Map<String, Int>
    ): CommonResponse<List<ChatDownLoad>>



    //删除群卡
    @POST("u/del_user_group_card")
    suspend fun deleteUserGroupCard(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

}
