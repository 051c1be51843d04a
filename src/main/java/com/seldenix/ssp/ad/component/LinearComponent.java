/*
 * Builds a stacking container from a template node. render reads orientation, distribution,
 * alignment, spacing, padding and a maximum length from the node's attributes and creates a
 * YTNELinearLayout with them. It then applies background, border, size, gravity, visibility and
 * shrink. createConfig keeps only configs that validate. An unknown orientation, distribution or
 * alignment string falls back to a default instead of failing.
 */
package com.seldenix.ssp.ad.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.seldenix.ssp.ad.layout.Size;
import com.seldenix.ssp.ad.layout.ViewUtils;
import com.raldador.templatesdk.graphics.ColorValue;
import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.BaseComponent;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.ConfigException;
import com.raldador.templatesdk.re.core.ElementNode;
import com.raldador.templatesdk.re.core.RELog;
import com.raldador.templatesdk.re.element.YTNELinearLayout;

import org.json.JSONObject;

@REKeep
public class LinearComponent extends BaseComponent {
    public LinearComponent(String str) {
        super(str);
    }

    public static final class LinearConfig extends ComponentConfig {
        public LinearConfig(ElementNode node, Size size) throws ConfigException {
            super(node, size);
        }
    }

    // Returns null when the parsed config is not valid
    @Override
    public final ElementNode createConfig(ElementNode component, Size windowSize) throws ConfigException {
        LinearConfig config = new LinearConfig(component, windowSize);
        return config.isValid() ? config : null;
    }

    @Override
    public final ComponentViewHolder render(Context context, ElementNode base) {
        LinearConfig config = (LinearConfig) base;
        RELog.debug("start do render");

        // Only "vertical" gives a vertical stack; a missing key or any other value gives a
        // horizontal one.
        YTNELinearLayout.Orientation orientation = config.attrs.optString("orientation", "horizontal").equals("vertical") ? YTNELinearLayout.Orientation.Vertical : YTNELinearLayout.Orientation.Horizontal;
        char distributionIndex = 65535;
        // Hash and equals map "fillEqually" to FillEqually and "equalSpacing" to EqualSpacing.
        // Anything else, including the default "fill", leaves the index at 65535 and ends in Fill.
        String distributionName = config.attrs.optString("distribution", "fill");
        switch (distributionName.hashCode()) {
            case -291737410:
                if (distributionName.equals("fillEqually")) {
                    distributionIndex = 0;
                    break;
                }
                break;
            case 1406161519:
                if (distributionName.equals("equalSpacing")) {
                    distributionIndex = 1;
                    break;
                }
                break;
        }

        YTNELinearLayout.Distribution distribution = (distributionIndex == 0) ? YTNELinearLayout.Distribution.FillEqually : (distributionIndex == 1) ? YTNELinearLayout.Distribution.EqualSpacing : YTNELinearLayout.Distribution.Fill;

        char alignmentIndex = 65535;
        // "leading", "center" and "trailing" map to indexes 0, 1 and 2, which become Leading,
        // Center and Trailing. Any other value, such as the default "fill", gives Fill.
        String alignmentName = config.attrs.optString("alignment", "fill");
        switch (alignmentName.hashCode()) {
            case -1364013995:
                if (alignmentName.equals("center")) {
                    alignmentIndex = 1;
                    break;
                }
                break;
            case 50359046:
                if (alignmentName.equals("leading")) {
                    alignmentIndex = 0;
                    break;
                }
                break;
            case 1276059676:
                if (alignmentName.equals("trailing")) {
                    alignmentIndex = 2;
                    break;
                }
                break;
        }

        YTNELinearLayout.Alignment alignment = (alignmentIndex == 0) ? YTNELinearLayout.Alignment.Leading : (alignmentIndex == 1) ? YTNELinearLayout.Alignment.Center : (alignmentIndex == 2) ? YTNELinearLayout.Alignment.Trailing : YTNELinearLayout.Alignment.Fill;

        // The "space" value is passed on as given, while padding and maxLength below go through
        // dpToPx.
        YTNELinearLayout linearLayout = new YTNELinearLayout(context, orientation, distribution, alignment, config.attrs.optInt("space", 0));
        JSONObject paddingJson = config.attrs.optJSONObject("padding");

        // Without a "padding" object, Padding.NONE is used. Otherwise each missing side is 0, so
        // {"top": 8} pads only the top, by dpToPx(8).
        YTNELinearLayout.Padding padding = (paddingJson == null) ? YTNELinearLayout.Padding.NONE : new YTNELinearLayout.Padding(ViewUtils.dpToPx(context, paddingJson.optInt("top", 0)), ViewUtils.dpToPx(context, paddingJson.optInt("left", 0)), ViewUtils.dpToPx(context, paddingJson.optInt("bottom", 0)), ViewUtils.dpToPx(context, paddingJson.optInt("right", 0)));
        linearLayout.setPadding(padding);
        // A missing "maxLength" passes dpToPx(0).
        linearLayout.setMaxLength(ViewUtils.dpToPx(context, config.attrs.optInt("maxLength", 0)));

        ColorValue backgroundColor = config.getBackgroundColor();
        if (backgroundColor != null) {
            linearLayout.setBackgroundColor(backgroundColor.getColor());
        }

        // A border swaps in the drawable from createBackground as the whole background, replacing
        // the plain colour set just above, and clips the children to the outline.
        if (config.getBorder() != null) {
            linearLayout.setBackground(config.createBackground(context));
            linearLayout.setClipToOutline(true);
        }

        // The width and height getters are unboxed into a LinearLayout.LayoutParams, which carries
        // the gravity set below.
        int width = config.getWidth(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, config.getHeight(context));
        config.applyLayout(context, layoutParams);

        if (config.getGravity() > 0) {
            layoutParams.gravity = config.getGravity();
        }

        linearLayout.setLayoutParams(layoutParams);

        // INVISIBLE hides the container but keeps its space in the parent.
        if (config.isHidden()) {
            linearLayout.setVisibility(View.INVISIBLE);
        }

        ComponentViewHolder componentViewHolder = new ComponentViewHolder(linearLayout, getType(), config.getId(), config.isClickable() ? ComponentViewHolder.ActionType.ClickAction.mask : ComponentViewHolder.ActionType.OnlyShow.mask, config.frame);
        // A missing "shrink" attribute gives 0.
        componentViewHolder.setShrink(config.attrs.optInt("shrink", 0));
        componentViewHolder.setEventBindings(config.getEventBindings());

        return componentViewHolder;
    }
}
