/*
 * Shows one or two pieces of styled text chosen by a style name. StyledContainerConfig exposes two
 * contents, a second text colour, two text sizes with defaults, and a size style. render hands the
 * config to StyledTextLayout for "style0" and "style1", or to StyledTextLayoutV2 for "style2". It
 * then applies layout params, gravity, background and border, and returns a holder with a click or
 * show-only mask; no event bindings are set on it.
 */
package com.seldenix.ssp.ad.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.layout.Size;
import com.raldador.templatesdk.graphics.ColorValue;
import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.BaseComponent;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.ConfigException;
import com.raldador.templatesdk.re.core.ElementNode;
import com.raldador.templatesdk.re.core.RELog;
import com.raldador.templatesdk.re.element.StyledTextLayout;
import com.raldador.templatesdk.re.element.StyledTextLayoutV2;

import org.json.JSONException;

@REKeep
public class StyledContainer extends BaseComponent {
    public StyledContainer(String str) {
        super(str);
    }

    public static final class StyledContainerConfig extends ComponentConfig {
        public StyledContainerConfig(ElementNode node, Size size) throws ConfigException {
            super(node, size);
        }

        /**
         * Any failure while reading "sizeStyle", not only a JSON error, yields "normal".
         */
        public final String getSizeStyle() {
            String value;
            try {
                value = attrs.getString("sizeStyle");
            } catch (Exception e) {
                value = "normal";
            }
            return value;
        }

        /**
         * Both content getters turn an empty or missing value into null.
         */
        public final String getContent() {
            String content = attrs.optString("content");
            if (content.isEmpty()) {
                content = null;
            }
            return content;
        }

        public final String getSecondContent() {
            String content = attrs.optString("content2");
            if (content.isEmpty()) {
                content = null;
            }
            return content;
        }

        public final ColorValue getSecondTextColor() {
            return ColorValue.parse(attrs.opt("textColor2"));
        }

        /**
         * The main text defaults to 18 and the second text to 14 when the key is missing or not an
         * int.
         */
        public final int getTextSize() {
            int textSize;
            try {
                textSize = attrs.getInt("textSize");
            } catch (JSONException e) {
                textSize = 18;
            }
            return textSize;
        }

        public final int getSecondTextSize() {
            int textSize;
            try {
                textSize = attrs.getInt("textSize2");
            } catch (JSONException e) {
                textSize = 14;
            }
            return textSize;
        }
    }

    // Returns null when the parsed config is not valid
    @Override
    public final ElementNode createConfig(ElementNode component, Size windowSize) throws ConfigException {
        StyledContainerConfig config = new StyledContainerConfig(component, windowSize);
        return config.isValid() ? config : null;
    }

    @Override
    public final ComponentViewHolder render(Context context, ElementNode base) {
        StyledContainerConfig config = (StyledContainerConfig) base;

        RELog.debug("start do render");

        String style = config.getStyle();
        char styleIndex = 65535;
        // A switch on a String calls hashCode, so the style must not be null here.
        switch (style) {
            case "style0":
                styleIndex = 0;
                break;
            case "style1":
                styleIndex = 1;
                break;
            case "style2":
                styleIndex = 2;
                break;
        }

        FrameLayout element = null;

        // style0 and style1 share one layout, style2 has its own; unknown styles render nothing
        switch (styleIndex) {
            case 0:
            case 1:
                element = new StyledTextLayout(context, config);
                break;
            case 2:
                element = new StyledTextLayoutV2(context, config);
                break;
        }

        // For an unknown style, render returns null instead of a holder.
        if (element == null) {
            return null;
        }

        // The size starts at 0 by 0 and is not taken from the config's width and height getters.
        // Only applyLayout sees these params before they are set on the element.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        config.applyLayout(context, layoutParams);

        if (config.getGravity() > 0) {
            layoutParams.gravity = config.getGravity();
        }

        // The colour is applied first, so the border background below replaces it whenever a
        // border exists.
        ColorValue backgroundColor = config.getBackgroundColor();
        if (backgroundColor != null) {
            element.setBackgroundColor(backgroundColor.getColor());
        }

        // A border swaps in the drawable from createBackground and clips the text to the element's
        // outline.
        if (config.getBorder() != null) {
            element.setBackground(config.createBackground(context));
            element.setClipToOutline(true);
        }

        element.setLayoutParams(layoutParams);

        return new ComponentViewHolder(element, getType(), config.getId(), config.isClickable() ? ComponentViewHolder.ActionType.ClickAction.mask : ComponentViewHolder.ActionType.OnlyShow.mask, config.frame);
    }
}
