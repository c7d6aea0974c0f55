/*
 * Declares the Retrofit endpoints for group chats of several roles: creating and updating a group,
 * reading its details, roles and history, editing or deleting messages, and buying group cards.
 * Each suspend method sends one POST whose body is either a GroupCreate model or a key-value map,
 * and the JSON converter decodes each reply into a CommonResponse. The paths use several prefixes,
 * such as group_role/, user/role_group/, u/role_group/ and bot/chat_group/, so each string must
 * match the server route exactly. @JvmSuppressWildcards keeps the Map types free of Java
 * wildcards, so the converter gets exact generic types.
 */
package app.api

import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import com.dalvinor.dolly.model.Balance
import com.dalvinor.dolly.model.CardInfo
import com.dalvinor.dolly.model.CreateResult
import com.dalvinor.dolly.model.GroupCards
import com.dalvinor.dolly.model.GroupDetail
import com.dalvinor.dolly.model.GroupHistory
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Image
import com.dalvinor.dolly.model.Messages
import com.dalvinor.dolly.model.RefreshMessage
import com.dalvinor.dolly.model.RemoteGroup
import com.dalvinor.dolly.model.Role
import com.dalvinor.dolly.retrofit.CommonResponse
import retrofit2.http.Body
import retrofit2.http.POST

// 群聊网络请求接口
@JvmSuppressWildcards
interface GroupRoleApi {

    /**
     * 创建群聊角色
     */
    @POST("user/role_group/create")
    suspend fun createRoleGroup(
        @Body groupCreate: GroupCreate
    ): CommonResponse<CreateResult>

    /**
     * 更新群聊角色
     */
    @POST("user/role_group/update")
    suspend fun updateRoleGroup(
        @Body groupCreate: GroupCreate
    ): CommonResponse<Any>
    //群组聊天功能
    /**
     * 获取群组详情
     */
    @POST("chat_group/detail")
    suspend fun getGroupDetail(
        @Body params: Map<String, Int>
    ): CommonResponse<GroupDetail>

    /**
     * 获取群组角色列表
     */
    @POST("group_role/get_role_list")
    suspend fun getGroupRoleList(
        @Body params: Map<String, Int>
    ): CommonResponse<List<GroupRolesDetail>>


    /**
     * 获取我的群聊列表
     */
    @POST("user/role_group/my/list")
    suspend fun getMyRoleGroups(
        @Body params: Map<String, Any>
    ): CommonResponse<Map<String, List<RemoteGroup>>>



    //设置或修改群组聊天信息
    @POST("group_role/set_chat_info")
    suspend fun setGroupChatInfo(
        @Body params: Map<String, Any>
    ): CommonResponse<Any>

    //删除群聊记录
    @POST("group_role/delete_chat")
    suspend fun deleteGroupChat(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //收藏群组
    @POST("u/role_group/collect")
    suspend fun collectRoleGroup(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //群组聊天列表
    @POST("group_role/chatting_list")
    suspend fun getGroupChattingList(
        @Body params: Map<String, Int>
    ): CommonResponse<List<GroupHistory>>

    /**
     * Returns a flat list of Image, while getGroupCards decodes a GroupCards model instead.
     */
    @POST("group_role/all_cards")
    suspend fun getGroupAllCards(
        @Body params: Map<String, Int>
    ): CommonResponse<List<Image>>

    //查询群组卡片信息
    @POST("group_role/cards")
    suspend fun getGroupCards(
        @Body params: Map<String, Int>
    ): CommonResponse<GroupCards>

    //获取群卡所有卡片价格
    @POST("group_role/all_card_price")
    suspend fun getGroupAllCardPrice(
        @Body params: Map<String, Int>
    ):CommonResponse<CardInfo>

    //购买全部群卡
    @POST("group_role/buy_all_card")
    suspend fun buyAllGroupCards(
        @Body params: Map<String, Int>
    ): CommonResponse<Balance>

    //购买群卡
    @POST("group_role/buy_card")
    suspend fun buyGroupCard(
        @Body params: Map<String, Int>
    ): CommonResponse<Balance>



    //查询群聊历史记录
    @POST("group_role/chat_history")
    suspend fun getGroupChatHistory(
        @Body params: Map<String, Int>
    ): CommonResponse<List<Messages>>

    //查询最后一条消息
    @POST("group_role/last_chat")
    suspend fun getGroupLastChat(
        @Body params: Map<String, Int>
    ):CommonResponse<RefreshMessage>


    //获取聊天图片
    @POST("bot/chat_group/image/get")
    suspend fun getGroupChatImage(
        @Body params: Map<String, Int>
    ): CommonResponse<Messages>

    //删除一条聊天记录
    @POST("group_role/delete_one_chat")
    suspend fun deleteGroupOneChat(
        @Body params: Map<String, Int>
    ): CommonResponse<Any>

    //查询群聊记录
    @POST("u/role_group/list/get")
    suspend fun getRoleGroupList(
        @Body params: Map<String, Int>
    ): CommonResponse<List<GroupHistory>>

    //编辑聊天记录
    @POST("group_role/edit_one_chat")
    suspend fun editGroupOneChat(
        @Body params: Map<String, Any>
    ): CommonResponse<Any>

    /**
     * Posts to bot/search and returns the same Map<String, List<Role>> shape that BotApi.botSearch
     * gets from bot/list, so a change to Role affects both results.
     */
    @POST("bot/search")
    suspend fun searchBots(
        @Body params: Map<String, Any>
    ): CommonResponse<Map<String,List<Role>>>

    //进入群聊
    @POST("group_role/enter")
    suspend fun enterGroupRole(
        @Body params: Map<String, Int>
    ):CommonResponse<Map<String, Int>>

}
