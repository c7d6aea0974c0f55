/*
 * Converts TaskList to and from a JSON object whose eight snake_case keys each hold a nested task
 * object. Every nested value goes through the Task adapter obtained from Moshi, so that adapter's
 * rules apply inside each entry. fromJson records present keys in a bitmask and chooses between
 * the plain constructor and a cached default-argument constructor. toJson writes all eight keys in
 * a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskList>() {
    /**
     * The position of each name is the case number selectName returns below, so this order must
     * match the when branches and the mask bits 0x1 through 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_buy_page", "ad_chat_page", "ad_normal", "enter_code", "evaluation", "invite",
            "share", "sign_in")

    /**
     * One adapter serves all eight properties because they share the Task type.
     */
    private val taskAdapter: JsonAdapter<Task> = moshi.adapter(Task::class.java, emptySet(), "adBuyPage")

    @Volatile
    private var constructorRef: Constructor<TaskList>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TaskList)"

    override fun fromJson(reader: JsonReader): TaskList {
        reader.beginObject()
        var adBuyPage: Task? = null
        var adChatPage: Task? = null
        var adNormal: Task? = null
        var enterCode: Task? = null
        var evaluation: Task? = null
        var invite: Task? = null
        var share: Task? = null
        var signIn: Task? = null
        // Each property that was read clears its bit; set bits fall back to the constructor defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value throws rather than defaulting
                    // to an empty Task.
                    adBuyPage = taskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adBuyPage", "ad_buy_page", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    adChatPage = taskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adChatPage", "ad_chat_page", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    adNormal = taskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNormal", "ad_normal", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    enterCode = taskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enterCode", "enter_code", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    evaluation = taskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evaluation", "evaluation", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    invite = taskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invite", "invite", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    share = taskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("share", "share", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    signIn = taskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signIn", "sign_in", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys are not consumed by selectName, so the name and its whole
                    // value, including any nested object, are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all eight bits leaves -1 with its low eight bits zero, which is -256. Example:
        // only share and sign_in present gives -1 & ~0x40 & ~0x80 = -193, so the other six fall
        // back to Task().
        if (mask0 == -256) {
            return TaskList(adBuyPage = adBuyPage as Task, adChatPage = adChatPage as Task, adNormal = adNormal as Task, enterCode = enterCode as Task, evaluation = evaluation as Task, invite = invite as Task,
                    share = share as Task, signIn = signIn as Task)
        }
        // Some properties were missing: use the synthetic constructor that applies the defaults.
        val localConstructor: Constructor<TaskList> = this.constructorRef ?: TaskList::class.java.getDeclaredConstructor(
            Task::class.java, Task::class.java, Task::class.java, Task::class.java, Task::class.java,
            Task::class.java, Task::class.java, Task::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Bits still set in mask0 make the Kotlin default constructor substitute Task() for those
        // arguments; the trailing null fills the marker parameter.
        return localConstructor.newInstance(adBuyPage, adChatPage, adNormal, enterCode, evaluation, invite, share, signIn, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: TaskList?) {
        // Only a non-null TaskList can be written; writing a nullable value needs the adapter
        // wrapped with nullSafe().
        if(value == null) { throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("ad_buy_page")
        taskAdapter.toJson(writer, value.adBuyPage)
        writer.name("ad_chat_page")
        taskAdapter.toJson(writer, value.adChatPage)
        writer.name("ad_normal")
        taskAdapter.toJson(writer, value.adNormal)
        writer.name("enter_code")
        taskAdapter.toJson(writer, value.enterCode)
        writer.name("evaluation")
        taskAdapter.toJson(writer, value.evaluation)
        writer.name("invite")
        taskAdapter.toJson(writer, value.invite)
        writer.name("share")
        taskAdapter.toJson(writer, value.share)
        writer.name("sign_in")
        taskAdapter.toJson(writer, value.signIn)
        writer.endObject()
    }
}
