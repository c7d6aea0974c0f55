/*
 * Binds the activity_msg_font layout to typed view references so callers can reach its widgets
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up each required ID in a fixed order and stops at the first one it cannot find,
 * throwing with that ID's resource name. When every ID is found, it builds a single holder whose
 * final fields point at the found views, and getRoot returns the root ConstraintLayout.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.CustomSeekBar;
import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

/**
 * Holds one final reference per exposed view; all fields are set once in the constructor and never
 * reassigned, so a binding stays tied to the single view tree it was built from.
 */
public final class ActivityMsgFontBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to this type, and getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ShapeButton btnRole;

  @NonNull
  public final ShapeButton btnUser;

  @NonNull
  public final ShapeView colorBg;

  @NonNull
  public final ShapeView colorDes;

  @NonNull
  public final ShapeView colorDia;

  @NonNull
  public final NestedScrollView colorLayout;

  @NonNull
  public final ShapeView colorOther;

  @NonNull
  public final Space holder1;

  @NonNull
  public final Space holder2;

  @NonNull
  public final Space holder3;

  @NonNull
  public final Space holder4;

  @NonNull
  public final Space holder5;

  @NonNull
  public final ImageView icReset;

  @NonNull
  public final RecyclerView listBg;

  @NonNull
  public final RecyclerView listDes;

  @NonNull
  public final RecyclerView listDia;

  @NonNull
  public final RecyclerView listOther;

  @NonNull
  public final ShapeTextView rolePreview;

  @NonNull
  public final ShapeButton save;

  @NonNull
  public final CustomSeekBar seekbar;

  @NonNull
  public final ImageView switchDes;

  @NonNull
  public final ImageView switchDialogue;

  @NonNull
  public final ImageView switchOther;

  @NonNull
  public final ImageView thumb;

  /**
   * Declared as a plain View, so the lookup in bind accepts whatever view class carries this ID.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final ShapeTextView tvAlpha;

  @NonNull
  public final ShapeTextView tvP;

  @NonNull
  public final ShapeTextView userPreview;

  public ActivityMsgFontBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView bg, @NonNull ShapeButton btnRole, @NonNull ShapeButton btnUser,
      @NonNull ShapeView colorBg, @NonNull ShapeView colorDes, @NonNull ShapeView colorDia,
      @NonNull NestedScrollView colorLayout, @NonNull ShapeView colorOther,
      @NonNull Space holder1, @NonNull Space holder2, @NonNull Space holder3, @NonNull Space holder4,
      @NonNull Space holder5, @NonNull ImageView icReset, @NonNull RecyclerView listBg,
      @NonNull RecyclerView listDes, @NonNull RecyclerView listDia, @NonNull RecyclerView listOther,
      @NonNull ShapeTextView rolePreview, @NonNull ShapeButton save, @NonNull CustomSeekBar seekbar,
      @NonNull ImageView switchDes, @NonNull ImageView switchDialogue,
      @NonNull ImageView switchOther, @NonNull ImageView thumb, @NonNull View touchView,
      @NonNull ShapeTextView tvAlpha, @NonNull ShapeTextView tvP,
      @NonNull ShapeTextView userPreview) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.btnRole = btnRole;
    this.btnUser = btnUser;
    this.colorBg = colorBg;
    this.colorDes = colorDes;
    this.colorDia = colorDia;
    this.colorLayout = colorLayout;
    this.colorOther = colorOther;
    this.holder1 = holder1;
    this.holder2 = holder2;
    this.holder3 = holder3;
    this.holder4 = holder4;
    this.holder5 = holder5;
    this.icReset = icReset;
    this.listBg = listBg;
    this.listDes = listDes;
    this.listDia = listDia;
    this.listOther = listOther;
    this.rolePreview = rolePreview;
    this.save = save;
    this.seekbar = seekbar;
    this.switchDes = switchDes;
    this.switchDialogue = switchDialogue;
    this.switchOther = switchOther;
    this.thumb = thumb;
    this.touchView = touchView;
    this.tvAlpha = tvAlpha;
    this.tvP = tvP;
    this.userPreview = userPreview;
  }

  /**
   * Returns the same root instance on every call, namely the view bind received, after the cast.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout params from any
   * container, and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ActivityMsgFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving it detached, so attachment happens only once, in the next step,
    // and only if the caller asked for it.
    View root = inflater.inflate(R.layout.activity_msg_font, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so a missing ID throws while the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Finds every required child by ID in the order below and returns a binding only if all of them
   * exist. A failed lookup breaks out of the labelled block with id still holding the ID that
   * failed, so exactly that one is reported. For example, if back and bg are found but btn_role is
   * absent, id equals R.id.btn_role at the break, the later lookups never run, and the message
   * names btn_role's resource name.
   */
  @NonNull
  public static ActivityMsgFontBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last assigned value is still readable after a break.
    int id;
    // Labelled block used only as a jump target: break missingId skips the return and lands on the
    // error code after the block.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_role;
      ShapeButton btnRole = ViewBindings.findChildViewById(rootView, id);
      if (btnRole == null) {
        break missingId;
      }

      id = R.id.btn_user;
      ShapeButton btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.color_bg;
      ShapeView colorBg = ViewBindings.findChildViewById(rootView, id);
      if (colorBg == null) {
        break missingId;
      }

      id = R.id.color_des;
      ShapeView colorDes = ViewBindings.findChildViewById(rootView, id);
      if (colorDes == null) {
        break missingId;
      }

      id = R.id.color_dia;
      ShapeView colorDia = ViewBindings.findChildViewById(rootView, id);
      if (colorDia == null) {
        break missingId;
      }

      id = R.id.color_layout;
      NestedScrollView colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.color_other;
      ShapeView colorOther = ViewBindings.findChildViewById(rootView, id);
      if (colorOther == null) {
        break missingId;
      }

      // Like every lookup here, this makes guide_role a required ID: removing it from the layout
      // makes bind throw, even though no field of the binding holds this view.
      id = R.id.guide_role;
      Guideline guideRole = ViewBindings.findChildViewById(rootView, id);
      if (guideRole == null) {
        break missingId;
      }

      id = R.id.guide_user;
      Guideline guideUser = ViewBindings.findChildViewById(rootView, id);
      if (guideUser == null) {
        break missingId;
      }

      id = R.id.holder1;
      Space holder1 = ViewBindings.findChildViewById(rootView, id);
      if (holder1 == null) {
        break missingId;
      }

      id = R.id.holder2;
      Space holder2 = ViewBindings.findChildViewById(rootView, id);
      if (holder2 == null) {
        break missingId;
      }

      id = R.id.holder3;
      Space holder3 = ViewBindings.findChildViewById(rootView, id);
      if (holder3 == null) {
        break missingId;
      }

      id = R.id.holder4;
      Space holder4 = ViewBindings.findChildViewById(rootView, id);
      if (holder4 == null) {
        break missingId;
      }

      id = R.id.holder5;
      Space holder5 = ViewBindings.findChildViewById(rootView, id);
      if (holder5 == null) {
        break missingId;
      }

      id = R.id.ic_reset;
      ImageView icReset = ViewBindings.findChildViewById(rootView, id);
      if (icReset == null) {
        break missingId;
      }

      id = R.id.list_bg;
      RecyclerView listBg = ViewBindings.findChildViewById(rootView, id);
      if (listBg == null) {
        break missingId;
      }

      id = R.id.list_des;
      RecyclerView listDes = ViewBindings.findChildViewById(rootView, id);
      if (listDes == null) {
        break missingId;
      }

      id = R.id.list_dia;
      RecyclerView listDia = ViewBindings.findChildViewById(rootView, id);
      if (listDia == null) {
        break missingId;
      }

      id = R.id.list_other;
      RecyclerView listOther = ViewBindings.findChildViewById(rootView, id);
      if (listOther == null) {
        break missingId;
      }

      id = R.id.role_preview;
      ShapeTextView rolePreview = ViewBindings.findChildViewById(rootView, id);
      if (rolePreview == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The target type comes from the local variable, so a view with this ID whose class is not
      // assignable to CustomSeekBar fails with ClassCastException rather than the missing-ID
      // error.
      CustomSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.size1;
      TextView size1 = ViewBindings.findChildViewById(rootView, id);
      if (size1 == null) {
        break missingId;
      }

      id = R.id.size2;
      TextView size2 = ViewBindings.findChildViewById(rootView, id);
      if (size2 == null) {
        break missingId;
      }

      id = R.id.size3;
      TextView size3 = ViewBindings.findChildViewById(rootView, id);
      if (size3 == null) {
        break missingId;
      }

      id = R.id.size4;
      TextView size4 = ViewBindings.findChildViewById(rootView, id);
      if (size4 == null) {
        break missingId;
      }

      id = R.id.size5;
      TextView size5 = ViewBindings.findChildViewById(rootView, id);
      if (size5 == null) {
        break missingId;
      }

      id = R.id.status;
      StatusBarView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.switch_des;
      ImageView switchDes = ViewBindings.findChildViewById(rootView, id);
      if (switchDes == null) {
        break missingId;
      }

      id = R.id.switch_dialogue;
      ImageView switchDialogue = ViewBindings.findChildViewById(rootView, id);
      if (switchDialogue == null) {
        break missingId;
      }

      id = R.id.switch_other;
      ImageView switchOther = ViewBindings.findChildViewById(rootView, id);
      if (switchOther == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title_font_size;
      ShapeTextView titleFontSize = ViewBindings.findChildViewById(rootView, id);
      if (titleFontSize == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_settings;
      ShapeTextView titleSettings = ViewBindings.findChildViewById(rootView, id);
      if (titleSettings == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      ShapeTextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_p;
      ShapeTextView tvP = ViewBindings.findChildViewById(rootView, id);
      if (tvP == null) {
        break missingId;
      }

      id = R.id.tv_role;
      ShapeTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_user;
      ShapeTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.user_preview;
      ShapeTextView userPreview = ViewBindings.findChildViewById(rootView, id);
      if (userPreview == null) {
        break missingId;
      }

      id = R.id.v1;
      ShapeView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      ShapeView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      ShapeView v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      ShapeView v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      ShapeView v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded. The cast throws ClassCastException if bind
      // is called on a root of any type other than ConstraintLayout.
      return new ActivityMsgFontBinding((ConstraintLayout) rootView, back, bg, btnRole, btnUser,
          colorBg, colorDes, colorDia, colorLayout, colorOther, holder1, holder2, holder3, holder4,
          holder5, icReset, listBg, listDes, listDia, listOther, rolePreview, save, seekbar,
          switchDes, switchDialogue, switchOther, thumb, touchView, tvAlpha, tvP, userPreview);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; if the ID
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the ID's name rather than as a
    // null return, so bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
