/*
 * Builds call-to-action views for an ad template. `createConfig` produces a `CtaConfig` from JSON,
 * or null when it is invalid. `render` uses the component name to choose the view: "cta" then
 * branches on style, "ctaDownload" always gets a ProgressButton, and any other name gets a plain
 * Button. The chosen view then receives the config's size, margins, gravity, visibility and
 * background. The action flag is ClickAction or OnlyShow depending on clickability.
 */
package com.seldenix.ssp.ad.component;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.layout.Size;
import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.Component;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.Logger;
import com.raldador.templatesdk.re.core.NodeConfig;
import com.raldador.templatesdk.re.core.TemplateException;
import com.raldador.templatesdk.re.element.ProgressButton;
import com.raldador.templatesdk.re.element.SplashCtaView;
import com.raldador.templatesdk.util.ColorValue;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;

@REKeep
public class CtaComponent extends Component {

    public CtaComponent(String name) {
        super(name);
    }

    /**
     * Unlike the close config, neither text size has a default: a missing or non-integer value is
     * returned as null.
     */
    public static final class CtaConfig extends ComponentConfig {
        public CtaConfig(NodeConfig parent, Size size) throws TemplateException {
            super(parent, size);
        }

        /**
         * `optString` yields "" for a missing key, so both missing and empty content map to null.
         */
        public final String getContent() {
            String content = json.optString("content");
            return content.isEmpty() ? null : content;
        }

        public final Integer getTextSize() {
            try {
                return json.getInt("textSize");
            } catch (JSONException e) {
                return null;
            }
        }

        public final Integer getTextSize2() {
            try {
                return json.getInt("textSize2");
            } catch (JSONException e) {
                return null;
            }
        }

        public final String getContent2() {
            String content = json.optString("content2");
            return content.isEmpty() ? null : content;
        }

        /**
         * `opt` returns null for a missing key, and that null is passed on to `ColorValue.parse`.
         */
        public final ColorValue getTextColor2() {
            return ColorValue.parse(json.opt("textColor2"));
        }

        @Override
        public final List<Object> getValues() {
            List<Object> list = super.getValues();
            list.add(getLeft());
            list.add(getTop());
            list.add(getRight());
            list.add(getBottom());
            return list;
        }

    }

    /**
     * `data` must be a CtaConfig or the cast fails. Every branch sets both `view` and `holder`, so
     * neither can be null after the branching.
     */
    @Override
    public final ComponentViewHolder render(Context context, NodeConfig data) {
        final CtaConfig config = (CtaConfig) data;
        Logger.info("start do render");
        View view;
        ComponentViewHolder holder;
        int componentActions = config.isClickable() ? ComponentViewHolder.Action.ClickAction.flag : ComponentViewHolder.Action.OnlyShow.flag;
        if (Objects.equals(getName(), "cta")) {
            // A switch on a String throws NullPointerException for null, so a "cta" config must
            // carry a style. Unknown styles go to the Button default.
            switch (config.getStyle()) {
                // "fillBackground" and "progressBackground" build the same ProgressButton with a
                // 20.0 corner radius.
                case "fillBackground":
                    ProgressButton textView = new ProgressButton(context, config.getContent());
                    view = textView;
                    textView.setCornerRadius(20.0F);
                    holder = new ComponentViewHolder(view, getName(), config.getId(), componentActions, config.extra);
                    break;
                case "progressBackground":
                    ProgressButton textView2 = new ProgressButton(context, config.getContent());
                    view = textView2;
                    textView2.setCornerRadius(20.0F);
                    holder = new ComponentViewHolder(view, getName(), config.getId(), componentActions, config.extra);
                    break;
                // Integer half of the resolved height makes the ends fully rounded. For example, a
                // height of 90 gives a radius of 45, and a height of 91 also gives 45.
                case "splash_0":
                    SplashCtaView splashCloseView = new SplashCtaView(context, config);
                    view = splashCloseView;
                    // 圆角
                    splashCloseView.setCornerRadius(config.getHeight(context) / 2);
                    holder = new ComponentViewHolder(view, getName(), config.getId(), componentActions, config.extra);
                    break;
                default:
                    Button button = new Button(context);
                    view = button;
                    button.setText(config.getContent());
                    holder = new ComponentViewHolder(view, getName(), config.getId(), componentActions, config.extra);
                    break;
            }
        } else if (Objects.equals(getName(), "ctaDownload")) {
            ProgressButton textView = new ProgressButton(context, config.getContent());
            view = textView;
            textView.setCornerRadius(20.0F);
            holder = new ComponentViewHolder(view, getName(), config.getId(), componentActions, config.extra);
        } else {
            Button button = new Button(context);
            view = button;
            button.setText(config.getContent());
            holder = new ComponentViewHolder(view, getName(), config.getId(), componentActions, config.extra);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            config.getWidth(context), config.getHeight(context));
        config.applyMargins(context, lp);
        if (config.getGravity() > 0) {
            lp.gravity = config.getGravity();
        }
        view.setLayoutParams(lp);
        if (config.isHidden()) {
            view.setVisibility(View.INVISIBLE);
        }

        // The color is applied first, so when a shape is also set, its drawable replaces the color
        // background.
        ColorValue color = config.getBackgroundColor();
        if (color != null) {
            view.setBackgroundColor(color.getColor());
        }
        if (config.getShape() != null) {
            view.setBackground(config.getBackgroundDrawable(context));
        }
        holder.setOptions(config.getOptions());
        return holder;
    }

    /**
     * Returns null rather than an invalid config; TemplateException from the constructor
     * propagates.
     */
    @Override
    public final NodeConfig createConfig(NodeConfig p, Size s) throws TemplateException {
        NodeConfig config = new CtaConfig(p, s);
        return config.isValid() ? config : null;
    }

}
