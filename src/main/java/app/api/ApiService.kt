package app.api

import com.dalvinor.dolly.free.Ids
import com.dalvinor.dolly.model.AiTask
import com.dalvinor.dolly.model.Balance
import com.dalvinor.dolly.model.DailyBonusData
import com.dalvinor.dolly.model.GenerateData
import com.dalvinor.dolly.model.MsgCenterList
import com.dalvinor.dolly.model.ParamList
import com.dalvinor.dolly.model.PointResponse
import com.dalvinor.dolly.model.Products
import com.dalvinor.dolly.model.ShareData
import com.dalvinor.dolly.model.Task
import com.dalvinor.dolly.retrofit.CommonResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

// 账户、奖励、任务、消息中心与 AI 图片任务的接口
@JvmSuppressWildcards
interface ApiService {
    //邀请码与分享内容
    @POST("u/share_info")
    suspend fun getShareData(): CommonResponse<ShareData>

    //激励广告位 id
    @POST("common/ad_ids")
    suspend fun getFreeAdIds(): CommonResponse<Ids>

    /**
     * ad_status 1 means the reward was doubled by watching an ad. point is the reward, surplus the
     * new balance.
     */
    @POST("u/sign_in")
    suspend fun signIn(
        @Body params: Map<String, Int>
    ): CommonResponse<PointResponse>

    //签到天数与每日奖励
    @POST("u/sign_in_info")
    suspend fun getDailyBonus(): CommonResponse<DailyBonusData>

    /**
     * One reward endpoint for ads, rating and sharing, told apart by ad_type ("normal",
     * "ad_in_buy_page", "ad_in_chat_page", "evaluation" with param, "share").
     */
    @POST("u/ad_reward")
    suspend fun reportAd(
        @Body params: Map<String, String>
    ): CommonResponse<PointResponse>

    //任务列表
    @POST("u/task_list")
    suspend fun getTasks(): CommonResponse<List<Task>>

    //充值商品
    @POST("common/product_list")
    suspend fun getProducts(): CommonResponse<Products>

    //填写邀请码
    @POST("u/bind_invite_code")
    suspend fun bindInviteCode(
        @Body params: Map<String, String>
    ): CommonResponse<Balance>

    //游客账号绑定邮箱
    @POST("u/bind_account")
    suspend fun bindAccount(
        @Body params: Map<String, String>
    ): CommonResponse<Any>

    /**
     * Code -61005 means the old password is wrong.
     */
    @POST("u/change_password")
    suspend fun changePassword(
        @Body params: Map<String, Any>
    ): CommonResponse<Any>

    //注销账号
    @POST("u/del_account")
    suspend fun deleteAccount(): CommonResponse<Any>

    //举报
    @POST("u/report")
    suspend fun submitReport(
        @Body params: Map<String, Any?>
    ): CommonResponse<Any>

    /**
     * Same endpoint as submitReport, with reason_id 9 and type 2.
     */
    @POST("u/report")
    suspend fun submitFeedback(
        @Body params: Map<String, Any>
    ): CommonResponse<Any>

    //消息中心
    @POST("u/message/list")
    suspend fun getMsgList(
        @Body params: Map<String, Int>
    ): CommonResponse<MsgCenterList>

    @POST("u/message/unread_num")
    suspend fun getUnreadCount(): CommonResponse<Map<String, Int>>

    @POST("u/message/read")
    suspend fun markRead(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    @POST("u/message/del")
    suspend fun deleteMessage(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //全部标为已读
    @POST("u/message/clear_unread")
    suspend fun clearMessages(): CommonResponse<Any>

    //AI 图片任务
    @POST("task/image_task/list")
    suspend fun fetchAiTasks(
        @Body params: Map<String, Int?>
    ): CommonResponse<List<AiTask>>

    @POST("task/image_task/del")
    suspend fun deleteTask(
        @Body request: Map<String, Any>
    ): CommonResponse<Any>

    /**
     * url is relative, "task/post_image_task?k=v&a[x]=1&b[]=2". The multipart body is sent
     * unencrypted, and the raw Response is returned for the caller to read the code.
     */
    @Multipart
    @POST
    suspend fun uploadImageTask(
        @Part part: MultipartBody.Part,
        @Url url: String
    ): Response<ResponseBody>

    /**
     * body is a JSON RequestBody, so it is encrypted like the other calls.
     */
    @POST("task/post_text_task")
    suspend fun generate(
        @Body body: RequestBody
    ): Response<ResponseBody>

    //生成页的价格、模型与参数
    @POST("task/image_task/conf")
    suspend fun getGenerateData(): CommonResponse<GenerateData>

    @POST("task/image_task/random_param")
    suspend fun getRandomOptions(
        @Body params: Map<String, Int>
    ): CommonResponse<ParamList>

    //热门搜索
    @POST("bot/hot_list")
    suspend fun getHotList(): CommonResponse<Map<String, Any>>
}
