/*
 * Renders a text label from a template node. For the "countText" type, render creates a
 * CountDownTextView driven by the config; for any other type it creates a plain TextView with the
 * node's content. It then applies alignment, size, gravity, line limit, colours, text size,
 * visibility and border. The count-down view gets a ChangeableViewHolder whose mask adds the
 * Changeable bit, while the plain view gets an ordinary holder; both receive the event bindings.
 * createConfig keeps only configs that validate.
 */
package com.seldenix.ssp.ad.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.layout.Size;
import com.raldador.templatesdk.graphics.ColorValue;
import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.BaseComponent;
import com.raldador.templatesdk.re.core.ChangeableViewHolder;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.ConfigException;
import com.raldador.templatesdk.re.core.ElementNode;
import com.raldador.templatesdk.re.core.RELog;
import com.raldador.templatesdk.re.element.CountDownTextView;

import java.util.List;

import org.json.JSONException;

@REKeep
public class TextComponent extends BaseComponent {
    public TextComponent(String str) {
        super(str);
    }

    public static final class TextConfig extends ComponentConfig {
        public TextConfig(ElementNode node, Size size) throws ConfigException {
            super(node, size);
        }

        /**
         * Null when "textSize" is missing or cannot be read as an int; render then leaves the
         * view's own default size in place.
         */
        public final Integer getTextSize() {
            Integer textSize;
            try {
                textSize = attrs.getInt("textSize");
            } catch (JSONException e) {
                textSize = null;
            }
            return textSize;
        }

        /**
         * Null when "countDown" is missing or not an int, rather than a zero count.
         */
        public final Integer getCountDown() {
            Integer countDown;
            try {
                countDown = attrs.getInt("countDown");
            } catch (JSONException e) {
                countDown = null;
            }
            return countDown;
        }

        /**
         * Defaults to a single line when "numberOfLines" is missing or not an int, and render
         * passes the result to setMaxLines.
         */
        public final int getNumberOfLines() {
            int lines;
            try {
                lines = attrs.getInt("numberOfLines");
            } catch (JSONException e) {
                lines = 1;
            }
            return lines;
        }

        @Override
        public final List<Object> collectFields() {
            List<Object> list = super.collectFields();
            list.add(getMarginTop());
            list.add(getMarginLeft());
            list.add(getMarginBottom());
            list.add(getMarginRight());
            return list;
        }
    }

    // Returns null when the parsed config is not valid
    @Override
    public final ElementNode createConfig(ElementNode component, Size windowSize) throws ConfigException {
        TextConfig config = new TextConfig(component, windowSize);
        return config.isValid() ? config : null;
    }

    @Override
    public final ComponentViewHolder render(Context context, ElementNode base) {
        TextConfig config = (TextConfig) base;
        RELog.debug("start do render");

        ComponentViewHolder componentViewHolder;
        TextView view;
        char alignIndex = 65535;
        // Hash plus equals means only the exact type "countText" reaches the else branch; every
        // other type gets a plain TextView.
        if (((getType().hashCode() == 1351740124 && getType().equals("countText")) ? (char) 0 : (char) 65535) != 0) {
            TextView textView = new TextView(context);
            String content = config.attrs.optString("content");
            // An empty or missing "content" is turned into null before setText.
            if (content.isEmpty()) {
                content = null;
            }
            textView.setText(content);
            componentViewHolder = new ComponentViewHolder(textView, getType(), config.getId(), config.isClickable() ? ComponentViewHolder.ActionType.ClickAction.mask : ComponentViewHolder.ActionType.OnlyShow.mask, config.frame);
            view = textView;
        } else {
            // Count-down text changes after rendering, so it gets a changeable holder
            CountDownTextView countDownView = new CountDownTextView(context, config);
            // OR-ing the Changeable bit into the click or show-only mask marks the holder as one
            // whose view keeps changing after rendering.
            componentViewHolder = new ChangeableViewHolder<>(countDownView, getType(), config.getId(), (config.isClickable() ? ComponentViewHolder.ActionType.ClickAction.mask : ComponentViewHolder.ActionType.OnlyShow.mask) | ComponentViewHolder.ActionType.Changeable.mask, config.frame);
            view = countDownView;
        }

        // "center", "centerV", "centerH" and "right" each select their own gravity value. "left",
        // the default, or any other name leaves the index at 65535.
        String textAlign = config.attrs.optString("textAlign", "left");
        switch (textAlign) {
            case "center":
                alignIndex = 0;
                break;
            case "centerH":
                alignIndex = 2;
                break;
            case "centerV":
                alignIndex = 1;
                break;
            case "right":
                alignIndex = 3;
                break;
        }

        // The nested ternary tests indexes 0 to 3 in turn, and any unmatched index, including
        // 65535, lands on the final value.
        view.setGravity(alignIndex != 0 ? alignIndex != 1 ? alignIndex != 2 ? alignIndex != 3 ? 8388611 : 8388613 : 1 : 16 : 17);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(config.getWidth(context).intValue(), config.getHeight(context).intValue());
        config.applyLayout(context, layoutParams);

        if (config.getGravity() > 0) {
            layoutParams.gravity = config.getGravity();
        }

        view.setLayoutParams(layoutParams);
        view.setMaxLines(config.getNumberOfLines());

        ColorValue backgroundColor = config.getBackgroundColor();
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor.getColor());
        }

        ColorValue textColor = config.getTextColor();
        if (textColor != null) {
            view.setTextColor(textColor.getColor());
        }

        // The size is given as a plain int, so a fractional configured size is never used.
        if (config.getTextSize() != null) {
            view.setTextSize(config.getTextSize().intValue());
        }

        // INVISIBLE hides the label but keeps its space in the layout.
        if (config.isHidden()) {
            view.setVisibility(View.INVISIBLE);
        }

        // A border background replaces the plain colour set earlier. Unlike the box, linear and
        // styled components, no outline clipping is turned on here.
        if (config.getBorder() != null) {
            view.setBackground(config.createBackground(context));
        }

        componentViewHolder.setEventBindings(config.getEventBindings());
        return componentViewHolder;
    }
}
