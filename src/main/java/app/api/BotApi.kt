/*
 * Declares the Retrofit endpoints for single-role chat, role creation and listing, card purchases,
 * payments, tasks and system settings. Retrofit turns each suspend method into a POST against the
 * client's base URL, and the configured JSON converter decodes each reply into the declared
 * CommonResponse type. Every method except two sends its argument as the request body:
 * getMyBotInfo sends its id as a query parameter, and getAiRoleInfoCost sends nothing. Paths have
 * no leading slash, so they resolve under the base URL's path instead of the host root.
 * @JvmSuppressWildcards keeps Java wildcards out of the Map types, so the converter gets the exact
 * declared types.
 */
package app.api

import com.dalvinor.dolly.manager.Customer
import com.dalvinor.dolly.model.ActivitiesWrapper
import com.dalvinor.dolly.model.ActivityConfig
import com.dalvinor.dolly.model.AuthorInfo
import com.dalvinor.dolly.model.Balance
import com.dalvinor.dolly.model.BotInfo
import com.dalvinor.dolly.model.CardInfo
import com.dalvinor.dolly.model.CreateBotApi
import com.dalvinor.dolly.model.GemsDetail
import com.dalvinor.dolly.model.GenerateItem
import com.dalvinor.dolly.model.GenerateOnlineCard
import com.dalvinor.dolly.model.GeneratePhotoResponse
import com.dalvinor.dolly.model.LifePrice
import com.dalvinor.dolly.model.Lifetime
import com.dalvinor.dolly.model.MainMessage
import com.dalvinor.dolly.model.Messages
import com.dalvinor.dolly.model.QuickGenerate
import com.dalvinor.dolly.model.RefreshMessage
import com.dalvinor.dolly.model.Role
import com.dalvinor.dolly.model.RoleWrapper
import com.dalvinor.dolly.model.SignInParams
import com.dalvinor.dolly.model.SmartPrice
import com.dalvinor.dolly.model.SystemParam
import com.dalvinor.dolly.model.Tab
import com.dalvinor.dolly.retrofit.CommonResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

// 网络请求接口
@JvmSuppressWildcards
interface BotApi {
    //聊天功能
    //查询用户信息
    @POST("u/info")
    suspend fun getUserInfo(
        @Body params: Map<String, String>
    ): CommonResponse<Customer>

    //获取角色信息
    @POST("bot/detail")
    suspend fun getBotDetail(
        @Body params: Map<String, Int>
    ): CommonResponse<BotInfo>

    /**
     * Answers with a bare String-to-Int map rather than a model, so callers read values by key,
     * and a key missing from the reply comes back as null from the map.
     */
    @POST("bot/enter")
    suspend fun enterBot(
        @Body params: Map <String, Int>
    ):CommonResponse<Map<String, Int>>

    //查询角色卡片信息
    @POST("bot/cards")
    suspend fun getCards(
        @Body params: Map<String, Int>
    ): CommonResponse<RoleWrapper>

    //查询所有卡片价格
    @POST("bot/all_card_price")
    suspend fun getAllCardPrice(
        @Body params: Map<String, Int>
    ):CommonResponse<CardInfo>

    //查询聊天历史记录
    @POST("u/my_chat_history_list")
    suspend fun getMyChatHistoryList(
        @Body params: Map<String, Int>
    ): CommonResponse<List<Messages>>

    //查询最后一条消息
    @POST("bot/last_chat")
    suspend fun getLastChat(
        @Body params: Map<String, Int>
    ):CommonResponse<RefreshMessage>

    //购买角色卡
    @POST("bot/buy_card")
    suspend fun buyCard(
        @Body params: Map<String, Int>
    ): CommonResponse<Balance>

    //购买全部角色卡
    @POST("bot/buy_all_card")
    suspend fun buyAllCards(
        @Body params: Map<String, Int>
    ): CommonResponse<Balance>

    //删除一条聊天记录
    @POST("bot/del_one_chat")
    suspend fun deleteOneChat(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //删除所有聊天记录
    @POST("bot/del_all_chat")
    suspend fun deleteAllChats(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //编辑一条聊天记录
    @POST("u/edit_one_chat")
    suspend fun editOneChat(
        @Body params: Map<String, Any>
    ): CommonResponse<Any>

    //获取聊天图片
    @POST("bot/get_chat_image")
    suspend fun getChatImage(
        @Body params: Map<String, Int>
    ): CommonResponse<Messages>

    //更新卡片
    @POST("bot/update_card")
    suspend fun updateCard(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //关注作者
    @POST("u/user_sub/set")
    suspend fun setUserSub(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //作者主页
    @POST("user/author_page")
    suspend fun getAuthorPage(
        @Body params: Map<String, Int>
    ): CommonResponse<AuthorInfo>

    //登录
    @POST("u/login")
    suspend fun login(
        @Body signInParams: SignInParams
    ): CommonResponse<Map<String, Any>>

    //创建角色
    @POST("user/create_bot")
    suspend fun createBot(
        @Body createBotApi: CreateBotApi
    ): CommonResponse<Any>

    //更新角色
    @POST("user/update_bot")
    suspend fun updateBot(
        @Body createBotApi: CreateBotApi
    ): CommonResponse<Any>

    //删除角色
    @POST("bot/del_one")
    suspend fun deleteBot(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //获取我的角色列表
    @POST("user/my_bot")
    suspend fun getMyBots(
        @Body params: Map<String, Int>
    ): CommonResponse<Map<String, List<GenerateItem>>>

    //角色列表
    @POST("bot/list")
    suspend fun botSearch(
        @Body params: Map<String, Any>
    ): CommonResponse<Map<String,List<Role>>>

    //推荐角色列表
    @POST("bot/recommend_list")
    suspend fun getRecommendRoles(
        @Body params: Map<String, Int>
    ): CommonResponse<Map<String, List<Role>>>

    //AI生成角色信息
    @POST("task/role_info_by_ai")
    suspend fun getRoleInfoByAi(
        @Body params: Map<String, Any>
    ): CommonResponse<Map<String, QuickGenerate>>

    //智能补全功能扣费
    @POST("task/ai_role_info_cost")
    suspend fun getAiRoleInfoCost(
    ): CommonResponse<SmartPrice>

    /**
     * Decodes into a list of MainMessage, the same element type that getMyCollectList uses, so a
     * change to MainMessage affects both lists.
     */
    @POST("u/chatting_list")
    suspend fun getChattingList(
        @Body params: Map<String, Int>

    ): CommonResponse<List< MainMessage>>

    /**
     * Takes the same Int-valued map and yields the same MainMessage list as getChattingList; only
     * the path differs.
     */
    @POST("u/my_collect_list")
    suspend fun getMyCollectList(
        @Body params: Map<String, Int>

    ): CommonResponse<List< MainMessage>>
    /**
     * Map<String, Any> lets one body mix values of different types, and the Any result means
     * callers can check only the wrapper, not read a model.
     */
    @POST("u/set_chat_info")
    suspend fun setChatInfo(
        @Body params: Map<String, Any>

    ): CommonResponse<Any>
    /**
     * Unlike the other deletes in this interface, this one takes String values, so ids must be
     * passed as text.
     */
    @POST("u/del_user_role")
    suspend fun deleteUserRole(
        @Body params: Map<String, String>

    ): CommonResponse<Any>

    //图片功能
    //生成图片
    @POST("common/bot_card_config")
    suspend fun getBotCardConfig(
        @Body params: Map<String, String>
    ): CommonResponse<GeneratePhotoResponse>

    //购买生命
    @POST("common/vip_page_info")
    suspend fun getVipPageInfo(
        @Body params: Map<String, String>
    ): CommonResponse<List<Lifetime>>

    //报告生命卡支付信息
    @POST("u/report_buy_vip")
    suspend fun reportBuyVip(
        @Body params: Map<String, String>
    ): CommonResponse<Any>

    /**
     * The result decodes as a map whose values are Customer, so the user data arrives keyed by
     * name inside the reply.
     */
    @POST("common/verify_order")
    suspend fun verifyOrder(
        @Body params: Map<String, Any>
    ): CommonResponse<Map<String, Customer>>


    //任务功能
    //获取任务列表
    @POST("u/get_act_list")
    suspend fun getActivityConfig(
        @Body params: Map<String, String>
    ): CommonResponse<ActivityConfig>

    //获取宝石明细
    @POST("u/user_point_record")
    suspend fun getUserPointRecords(
        @Body params: Map<String, Int?>
    ): CommonResponse<List<GemsDetail>>

    //领取积分
    @POST("u/deal_act_item")
    suspend fun dealActivityItem(
        @Body params: Map<String,Any>
    ):CommonResponse<Any>

    //其他操作
    //收藏角色或删除
    @POST("u/collect")
    suspend fun collect(
        @Body params: Map<String, Int>
    ):CommonResponse<Any>

    //获取角色分类
    @POST("bot/role_class")
    suspend fun getRoleClasses(
        @Body params: Map<String, Any>
    ): CommonResponse<List<Tab>>

    //获取分类角色列表
    @POST("bot/get_class_bot_list_v3")
    suspend fun getClassBotList(
        @Body params: Map<String, Int>
    ): CommonResponse<Map<String,List<Role>>>

    /**
     * Posts to the same path as getActivityConfig but decodes the reply as ActivitiesWrapper, so a
     * change to that path's reply shape affects both methods.
     */
    @POST("u/get_act_list")
    suspend fun getActivityList(
        @Body params: Map<String, String>
    ): CommonResponse<ActivitiesWrapper>

    //获取未读消息数量
    @POST("u/bot_new_message_num")
    suspend fun getBotNewMessageNum(
        @Body params: Map<String, Int>
    ): CommonResponse<Map<String,Int>>

    /**
     * Each key in the decoded data maps to a list of strings.
     */
    @POST("u/name")
    suspend fun getUserNames(
        @Body params: Map<String, String>
    ): CommonResponse<Map<String,List<String>>>

    //获取我的角色卡片信息
    @POST("user/my_bot_info")
    suspend fun getMyBotInfo(
        @Query("id") id:Int,
    ): CommonResponse<GenerateOnlineCard>

    /**
     * Map<String, Any> lets a single call send any mix of fields, and the untyped Any result
     * carries no model.
     */
    @POST("u/update")
    suspend fun updateUser(
        @Body params: Map<String, Any>
    ):CommonResponse<Any>


    /**
     * Both the request and the result are String maps, so the text and its translation travel as
     * string values under keys the server expects.
     */
    @POST("sys/translate_text")
    suspend fun translateText(
        @Body params: Map<String, String>
    ):CommonResponse<Map<String, String>>

    /**
     * Decodes to LifePrice, not to the Lifetime list that getVipPageInfo returns, even though both
     * paths start with common/vip.
     */
    @POST("common/vip_product_id")
    suspend fun getVipProductId(
        @Body params: Map<String, String>
    ):CommonResponse<LifePrice>

    /**
     * Takes String-valued parameters and decodes the result into SystemParam.
     */
    @POST("system/conf")
    suspend fun getSystemConfig(
        @Body params: Map<String, String>
    ):CommonResponse<SystemParam>

    /**
     * Values are typed Any, so one event can carry both numbers and strings, and the result is
     * left untyped.
     */
    @POST("system/event_report_v2")
    suspend fun reportEvent(
        @Body params: Map<String, Any>
    ):CommonResponse<Any>

}
