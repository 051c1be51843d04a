/*
 * Rebuilds the constraints of a full-screen ad's child views for the current orientation and
 * applies them to the root ConstraintLayout. applyLayout marks the owning FullScreenAdView as laid
 * out, then picks a landscape or portrait routine. Each routine clones the layout's present
 * constraints into the given set, clears and re-anchors the background, creative, icon, name,
 * title, CTA button, close and volume icons, developer info, badge and action overlay, then writes
 * the set back. It reads the view's aspect ratio, ad info and child views, and shares them with
 * the view. The offset given at construction is the corner radius.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.data.model.AdInfo2;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.DisplayUtils.Alignment;

class OrientationLayoutApplier implements LayoutStrategy {
    private final FullScreenAdView adView;
    /**
     * Radius passed to DisplayUtils for the background's corners and for the creative's top
     * corners in landscape.
     */
    private final int offset;

    OrientationLayoutApplier(FullScreenAdView adView, int offset) {
        this.adView = adView;
        this.offset = offset;
    }

    @Override
    public void applyLayout(ConstraintSet set, Configuration config, View root) {
        // Any orientation other than landscape, including undefined or square, takes the portrait
        // path.
        boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Set on the shared view before either branch runs, so it is true whichever layout is
        // chosen.
        adView.orientationLayoutApplied = true;
        if (landscape) {
            applyLandscapeLayout(set, root);
        } else {
            applyPortraitLayout(set, root);
        }
    }

    private void applyLandscapeLayout(ConstraintSet set, View root) {
        Context ctx = adView.getContext();
        ConstraintLayout layout = (ConstraintLayout) root;
        // Cloning first keeps the existing constraints of views this method never clears, such as
        // the developer info and badge; root must be a ConstraintLayout or the cast above throws.
        set.clone(layout);

        // App icon, name, background visible
        set.setVisibility(R.id.qy_full_screen_app_icon, ConstraintSet.VISIBLE);
        set.setVisibility(R.id.qy_full_screen_app_name, ConstraintSet.VISIBLE);
        set.setVisibility(R.id.qy_full_screen_background, ConstraintSet.VISIBLE);

        // One 285dp square drives the background size, the creative width and the icon size. At
        // density 2 this is 570px, so the icon below is 114px.
        int landscapeSquareSize = DisplayUtils.dpToPx(ctx, 285);

        // Background
        set.clear(R.id.qy_full_screen_background);
        // Clearing first drops anchors left from the other orientation; anchoring all four sides
        // to the parent centres the fixed-size square on screen.
        set.constrainWidth(R.id.qy_full_screen_background, landscapeSquareSize);
        set.constrainHeight(R.id.qy_full_screen_background, landscapeSquareSize);
        set.connect(R.id.qy_full_screen_background, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_background, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(R.id.qy_full_screen_background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.qy_full_screen_background, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        DisplayUtils.setCornerRadius((View) adView.backgroundView, (float) offset);

        // Main creative
        set.clear(R.id.qy_full_screen_main_creative);
        set.constrainWidth(R.id.qy_full_screen_main_creative, landscapeSquareSize);
        // Height is the square width divided by the aspect ratio; with 570px and a ratio of 2 the
        // creative is 285px tall.
        set.constrainHeight(R.id.qy_full_screen_main_creative, (int) (landscapeSquareSize / adView.aspectRatio));
        set.connect(R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT);
        // Only the top is anchored, so the creative hangs from the background's top edge and its
        // bottom depends on its computed height.
        set.connect(R.id.qy_full_screen_main_creative, ConstraintSet.TOP, R.id.qy_full_screen_background, ConstraintSet.TOP);

        // Rounds only the top corners, where the creative meets the background's top edge.
        DisplayUtils.setRoundCorners(adView.mainCreativeView, offset, Alignment.TOP);

        // Gradient at the bottom of the main creative
        set.clear(R.id.qy_full_screen_gradient);
        set.setVisibility(R.id.qy_full_screen_gradient, ConstraintSet.VISIBLE);
        // A width of 0 means match-constraint, so the gradient stretches between the creative's
        // left and right edges.
        set.constrainWidth(R.id.qy_full_screen_gradient, 0);
        // The 60dp band is pinned to the creative's bottom, so it overlaps the creative's lower
        // part rather than sitting below it.
        set.constrainHeight(R.id.qy_full_screen_gradient, DisplayUtils.dpToPx(ctx, 60));
        set.connect(R.id.qy_full_screen_gradient, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_gradient, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT);
        set.connect(R.id.qy_full_screen_gradient, ConstraintSet.BOTTOM, R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM);

        // App icon
        set.clear(R.id.qy_full_screen_app_icon);
        int iconSize = (int) (landscapeSquareSize * 0.2f);
        set.constrainWidth(R.id.qy_full_screen_app_icon, iconSize);
        set.constrainHeight(R.id.qy_full_screen_app_icon, iconSize);
        set.connect(R.id.qy_full_screen_app_icon, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_app_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT);
        set.connect(R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        // Top and bottom both go to the parent, so the icon is vertically centred on screen. The
        // background is centred the same way, so the icon also sits at its middle.
        set.connect(R.id.qy_full_screen_app_icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

        // App name
        set.clear(R.id.qy_full_screen_app_name);
        set.constrainWidth(R.id.qy_full_screen_app_name, 0);
        set.constrainHeight(R.id.qy_full_screen_app_name, ConstraintSet.WRAP_CONTENT);
        // The name takes the CTA button's width, so it inherits the button's 20dp insets from the
        // background.
        set.connect(R.id.qy_full_screen_app_name, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_app_name, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
        // The name hangs 4dp below the icon, and the title hangs 6dp below the name, forming a
        // vertical stack.
        set.connect(R.id.qy_full_screen_app_name, ConstraintSet.TOP, R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 4));

        // Ad title
        TextView adTitleView = adView.adTitleView;
        set.clear(R.id.qy_full_screen_ad_title);
        set.constrainWidth(R.id.qy_full_screen_ad_title, 0);
        set.constrainHeight(R.id.qy_full_screen_ad_title, ConstraintSet.WRAP_CONTENT);
        set.connect(R.id.qy_full_screen_ad_title, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_ad_title, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
        set.connect(R.id.qy_full_screen_ad_title, ConstraintSet.TOP, R.id.qy_full_screen_app_name, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 6));

        // These are view properties, not ConstraintSet data, so they persist across rotation. The
        // portrait branch resets max lines, gravity and size, but not this background colour or
        // the padding.
        adTitleView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        adTitleView.setMaxLines(1);
        adTitleView.setGravity(Gravity.CENTER);
        adTitleView.setPadding(0, 0, 0, 0);
        adTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        adTitleView.setVisibility(View.VISIBLE);


        // CTA button
        set.clear(R.id.qy_full_screen_ad_button);
        set.constrainWidth(R.id.qy_full_screen_ad_button, 0);
        // Width 0 fills the background between the 20dp insets. The button is pinned 17dp above
        // the background's bottom and has no top anchor.
        set.constrainHeight(R.id.qy_full_screen_ad_button, DisplayUtils.dpToPx(ctx, 36));
        set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, DisplayUtils.dpToPx(ctx, 20));
        set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, DisplayUtils.dpToPx(ctx, 20));
        set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, R.id.qy_full_screen_background, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 17));

        AdInfo2 adInfo = adView.getAdInfo();
        // Close icon and volume
        int margin = DisplayUtils.dpToPx(adView.getContext(), 12);


        // With no ad info or a side value of 2, the close icon goes on the creative's right and
        // the volume icon on its left; any other value swaps them.
        boolean verticalClose = adInfo == null || adInfo.closeIconSide == 2;
        // Both horizontal anchors are cleared before one is connected. A leftover opposite anchor
        // would otherwise pull the icon to the centre.
        set.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT);
        set.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, R.id.qy_full_screen_main_creative, ConstraintSet.TOP, margin);

        if (verticalClose) {
            set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, margin);
        } else {
            set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, margin);
        }

        set.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT);
        set.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT);
        // The volume icon copies the close icon's top with zero margin, keeping both on one row.
        set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, 0);

        if (verticalClose) {
            set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, margin);
        } else {
            set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, margin);
        }

        // Card developer info bottom center
        set.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        set.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        // This view is not cleared, so any vertical anchor it had before cloning stays alongside
        // this 20dp bottom anchor.
        set.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 20));

        // AD Badge position
        set.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 4));
        // The badge sits 4dp from the parent's bottom-left corner in both orientations.
        set.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DisplayUtils.dpToPx(ctx, 4));

        // The overlay is only laid out when an action view exists. The controller is activated on
        // every layout pass, not just the first.
        if (adView.actionView != null) {
            adView.actionController.setActive(true);
            set.clear(R.id.qy_full_screen_action);
            set.constrainWidth(R.id.qy_full_screen_action, 0);
            // Zero width and height with all four sides tied to the CTA button make the overlay
            // exactly cover the button.
            set.constrainHeight(R.id.qy_full_screen_action, 0);
            set.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM);
            set.connect(R.id.qy_full_screen_action, ConstraintSet.TOP, R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
            set.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            set.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
        }

        // Writes the edited constraints and visibilities back to the children. Nothing above
        // changes their placement until this call.
        set.applyTo(layout);
    }

    private void applyPortraitLayout(ConstraintSet set, View root) {
        Context ctx = adView.getContext();

        ConstraintLayout layout = (ConstraintLayout) root;
        set.clone(layout);
        // The gradient is hidden here and made visible again by the landscape branch. Icon, name
        // and background visibility are not touched here, so they keep their cloned state.
        set.setVisibility(R.id.qy_full_screen_gradient, ConstraintSet.GONE);

        // Background size (portrait mode)
        int mainCreativeWidth = DisplayUtils.dpToPx(ctx, 304);
        // The portrait card is a fixed 304×478dp rectangle centred in the parent, sized
        // independently of the creative.
        int mainCreativeHeight = DisplayUtils.dpToPx(ctx, 478);

        // Background
        set.clear(R.id.qy_full_screen_background);
        set.constrainWidth(R.id.qy_full_screen_background, mainCreativeWidth);
        set.constrainHeight(R.id.qy_full_screen_background, mainCreativeHeight);
        set.connect(R.id.qy_full_screen_background, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_background, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(R.id.qy_full_screen_background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.qy_full_screen_background, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        DisplayUtils.setCornerRadius((View) adView.backgroundView, (float) offset);

        // App icon
        set.clear(R.id.qy_full_screen_app_icon);
        set.constrainWidth(R.id.qy_full_screen_app_icon, DisplayUtils.dpToPx(ctx, 58));
        set.constrainHeight(R.id.qy_full_screen_app_icon, DisplayUtils.dpToPx(ctx, 58));
        set.connect(R.id.qy_full_screen_app_icon, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, 0);
        set.connect(R.id.qy_full_screen_app_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, 0);
        // The icon starts 15% of the card height below the card's top. At density 2 the card is
        // 956px tall, giving a 143px offset.
        set.connect(R.id.qy_full_screen_app_icon, ConstraintSet.TOP, R.id.qy_full_screen_background, ConstraintSet.TOP, (int)(mainCreativeHeight * 0.15));

        // App name
        set.clear(R.id.qy_full_screen_app_name);
        set.constrainWidth(R.id.qy_full_screen_app_name, 0);
        set.constrainHeight(R.id.qy_full_screen_app_name, ConstraintSet.WRAP_CONTENT);
        set.connect(R.id.qy_full_screen_app_name, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, 0);
        set.connect(R.id.qy_full_screen_app_name, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, 0);
        // The gap below the icon is 12dp here, compared with 4dp in landscape.
        set.connect(R.id.qy_full_screen_app_name, ConstraintSet.TOP, R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 12));


        // Ad title
        TextView adTitleView = adView.adTitleView;
        adTitleView.setVisibility(View.VISIBLE);
        set.clear(R.id.qy_full_screen_ad_title);
        set.constrainHeight(R.id.qy_full_screen_ad_title, ConstraintSet.WRAP_CONTENT);
        set.constrainWidth(R.id.qy_full_screen_ad_title, 0);
        set.connect(R.id.qy_full_screen_ad_title, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_ad_title, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
        set.connect(R.id.qy_full_screen_ad_title, ConstraintSet.TOP, R.id.qy_full_screen_app_name, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 6));
        // Portrait allows two title lines where landscape allows one.
        adTitleView.setMaxLines(2);
        adTitleView.setGravity(Gravity.CENTER);
        adTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        // Main creative view (ensure positioned below title)
        set.clear(R.id.qy_full_screen_main_creative);
        set.constrainWidth(R.id.qy_full_screen_main_creative, mainCreativeWidth);
        // Height follows the width and aspect ratio. At density 2 the width is 608px, so a ratio
        // of 2 gives 304px.
        set.constrainHeight(R.id.qy_full_screen_main_creative, (int) (mainCreativeWidth / adView.aspectRatio));
        set.connect(R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT);
        set.connect(R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT);
        // The creative hangs 23dp below the title, not from the card's top, so a two-line title
        // pushes it further down.
        set.connect(R.id.qy_full_screen_main_creative, ConstraintSet.TOP, R.id.qy_full_screen_ad_title, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 23));

        // CTA button (under main creative)
        DisplayUtils.setCornerRadius(adView.mainCreativeView, 0.0F);
        set.clear(R.id.qy_full_screen_ad_button);
        set.constrainWidth(R.id.qy_full_screen_ad_button, 0);
        set.constrainHeight(R.id.qy_full_screen_ad_button, DisplayUtils.dpToPx(ctx, 36));
        set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.TOP, R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, 0);
        set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, DisplayUtils.dpToPx(ctx, 24));
        set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, DisplayUtils.dpToPx(ctx, 24));
        // The button's top is tied to the creative's bottom and its bottom to the card's bottom,
        // both with zero margin. At a fixed 36dp height, the default bias centres it in that gap.
        set.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM, R.id.qy_full_screen_background, ConstraintSet.BOTTOM, 0);

        // Badge position
        set.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 4));
        set.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DisplayUtils.dpToPx(ctx, 4));

        // Close and video volume icons placement
        AdInfo2 adInfo = adView.getAdInfo();

        int margin = DisplayUtils.dpToPx(ctx, 12);
        // With no ad info or an anchor value of 1, both icons are placed against the card.
        // Otherwise the close icon goes on the creative and the volume icon on the card. A missing
        // side value defaults to 2.
        boolean showVideoSound = adInfo == null || adInfo.closeIconAnchor == 1;
        int videoSoundRight = adInfo == null ? 2 : adInfo.closeIconSide;

        if (showVideoSound) {
            // Side 2 puts the close icon on the card's right and the volume icon on its left; any
            // other value swaps them.
            boolean videoSoundRight2 = (videoSoundRight == 2);

            set.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT);
            set.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT);
            set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, R.id.qy_full_screen_background, ConstraintSet.TOP, margin);
            if (videoSoundRight2) {
                set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, margin);
            } else {
                set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, margin);
            }

            set.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT);
            set.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT);
            set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, 0);
            if (videoSoundRight2) {
                set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, margin);
            } else {
                set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT, R.id.qy_full_screen_background, ConstraintSet.RIGHT, margin);
            }
        } else {
            set.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT);
            set.clear(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT);
            set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, R.id.qy_full_screen_main_creative, ConstraintSet.TOP, margin);
            // In this branch, only side 1 puts the close icon on the left; every other value, 2
            // included, keeps it on the creative's right.
            if (videoSoundRight == 1) {
                set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT, R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, margin);
            } else {
                set.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT, R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, margin);
            }

            // Only the right anchor is cleared, and the left one is then reconnected. The volume
            // icon is pinned to the card's top-left, so it is not aligned with the close icon.
            set.clear(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT);
            set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP, R.id.qy_full_screen_background, ConstraintSet.TOP, margin);
            set.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT, R.id.qy_full_screen_background, ConstraintSet.LEFT, margin);
        }

        // App developer info
        set.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        set.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        // The developer info is placed the same way as in landscape: centred horizontally and 20dp
        // above the parent's bottom.
        set.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(ctx, 20));

        // Action area covers the CTA button
        if (adView.actionView != null) {
            adView.actionController.setActive(true);
            set.clear(R.id.qy_full_screen_action);
            set.constrainWidth(R.id.qy_full_screen_action, 0);
            set.constrainHeight(R.id.qy_full_screen_action, 0);
            set.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM, R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM);
            set.connect(R.id.qy_full_screen_action, ConstraintSet.TOP, R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
            set.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT, R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            set.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT, R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
        }

        // Commits the portrait constraints, together with the gradient's GONE visibility, to the
        // children.
        set.applyTo(layout);
    }
}
