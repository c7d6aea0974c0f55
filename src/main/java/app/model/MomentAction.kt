/*
 * Closed set of moment actions, so a when over it can be exhaustive. Two of them carry no data;
 * the rest carry images, a flag, an index or messages.
 */
package app.model

import com.dalvinor.dolly.model.Moment.MomentImage

sealed class MomentAction {

    data object Reset : MomentAction()

    data object SelectMoment : MomentAction()

    class MomentImagesLoaded(val images: List<MomentImage>) : MomentAction()

    class BooleanFlagUpdate(val flag: Boolean) : MomentAction()

    /**
     * Built without an argument, the index is 0.
     */
    class ItemIndexUpdate(val index: Int = 0) : MomentAction()

    class MessagesUpdate(val index: Int, val messages: List<BaseMessage>) : MomentAction()

    class MomentsLoaded(val moments: List<MomentImage>) : MomentAction()

}
