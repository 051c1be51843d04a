/*
 * Builds the close, skip, countdown and mute controls of an ad template from a JSON-backed config.
 * `createConfig` wraps the parent node and size in a `CloseConfig` and returns null when it is
 * invalid. `render` picks a view from the component name, and for some names from the config
 * style. If no case produced a view, it falls back to a plain Button showing the config content.
 * It then applies size, margins, gravity, visibility and background, and returns a holder with
 * action flags that combine click/show with Changeable.
 */
package com.seldenix.ssp.ad.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seldenix.ssp.ad.layout.Size;
import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.Component;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.Logger;
import com.raldador.templatesdk.re.core.NodeConfig;
import com.raldador.templatesdk.re.core.TemplateException;
import com.raldador.templatesdk.re.core.TypedViewHolder;
import com.raldador.templatesdk.re.element.CountDownView;
import com.raldador.templatesdk.re.element.LabelView;
import com.raldador.templatesdk.re.element.StateButton;
import com.raldador.templatesdk.util.ColorValue;
import com.raldador.templatesdk.util.LayoutParamsFactory;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;

@REKeep
public class CloseComponent extends Component {

    public CloseComponent(String name) {
        super(name);
    }

    /**
     * Each getter reads the node's `json` when it is called, so a missing or malformed key gives
     * null or a default instead of an exception.
     */
    public static final class CloseConfig extends ComponentConfig {
        public CloseConfig(NodeConfig parent, Size size) throws TemplateException {
            super(parent, size);
        }

        /**
         * `optString` returns "" for a missing key, so a missing and an empty content both become
         * null, and the view then receives null text.
         */
        public final String getContent() {
            String content = json.optString("content");
            return content.isEmpty() ? null : content;
        }

        /**
         * `getInt` throws when the key is missing or its value cannot be read as an int, so null
         * here means no countdown value was given.
         */
        public final Integer getCountDown() {
            try {
                return json.getInt("countDown");
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * A missing or non-numeric "textSize" gives 10; this value reaches `LabelView.setTextSize`
         * in the "close" branch.
         */
        public final int getTextSize() {
            try {
                return json.getInt("textSize");
            } catch (JSONException e) {
                return 10;
            }
        }

        /**
         * "textAlign" defaults to "left", which has no case of its own and, like any unknown
         * value, keeps START. For example, "center" gives CENTER_HORIZONTAL | CENTER_VERTICAL and
         * "right" gives END.
         */
        public final int getTextAlign() {
            String content = json.optString("textAlign", "left");
            int gravity = Gravity.START;
            switch (content) {
                case "centerH":
                    gravity = Gravity.CENTER_HORIZONTAL;
                    break;
                case "centerV":
                    gravity = Gravity.CENTER_VERTICAL;
                    break;
                case "center":
                    gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                    break;
                case "right":
                    gravity = Gravity.END;
                    break;
                default:
                    break;
            }
            return gravity;
        }

        /**
         * Appends the four edge values after the parent's list, in the fixed order left, top,
         * right, bottom.
         */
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
     * `data` must be a CloseConfig, normally the one built by `createConfig`, or the cast throws
     * ClassCastException. When `holder` is set, `view` is set with it, so the fallback below
     * covers both together.
     */
    @Override
    public final ComponentViewHolder render(Context context, NodeConfig data) {
        final CloseConfig config = (CloseConfig) data;
        Logger.info("start do render");
        View view = null;
        ComponentViewHolder holder = null;
        // Base flag: ClickAction when the config is clickable, otherwise OnlyShow. The branches
        // below either OR Changeable into it or replace it.
        int componentActions = config.isClickable() ? ComponentViewHolder.Action.ClickAction.flag : ComponentViewHolder.Action.OnlyShow.flag;
        switch (getName()) {
            // "f_countSkip" replaces the flags with Changeable alone, so the click flag is dropped
            // even when the config is clickable.
            case "f_countSkip":
                view = new CountDownView(context, config);
                componentActions = ComponentViewHolder.Action.Changeable.flag;
                holder = new TypedViewHolder<>(view, getName(), config.getId(), componentActions, config.extra);
                break;
            case "countSkip":
                view = new CountDownView(context, config);
                componentActions |= ComponentViewHolder.Action.Changeable.flag;
                holder = new TypedViewHolder<>(view, getName(), config.getId(), componentActions, config.extra);
                break;
            case "skip":
                // A null style is read as an empty string. Any style
                // other than "countSkip" leaves view null, so the Button fallback below is used.
                switch (Objects.toString(config.getStyle(), "")) {
                    case "countSkip":
                        view = new CountDownView(context, config);
                        componentActions |= ComponentViewHolder.Action.Changeable.flag;
                        holder = new TypedViewHolder<>(view, getName(), config.getId(), componentActions, config.extra);
                        break;
                    default:
                        break;
                }
                break;
            // A null, empty or "close_icon_text" style gives the "icon_closetext" image,
            // "close_icon" gives the "nmadssp_dislike_close" image, and any other style gives a
            // text label built from content, alignment, size and color.
            case "close":
                if ( config.getStyle() != null && !config.getStyle().isEmpty() && !Objects.equals(config.getStyle(), "close_icon_text") ) {
                    if ( Objects.equals( config.getStyle(), "close_icon" )) {
                        ImageView imageView = new ImageView( context );
                        view = imageView;
                        // `getIdentifier` looks the drawable up by name in the host app's package
                        // and returns 0 when no such resource exists.
                        imageView.setImageResource( context.getApplicationContext().getResources().getIdentifier( "nmadssp_dislike_close", "drawable", context.getPackageName() ) );
                    } else {
                        LabelView textView = new LabelView(context);
                        view = textView;
                        textView.setText(config.getContent());
                        textView.setGravity(config.getTextAlign());
                        textView.setTextSize(config.getTextSize());
                        if (config.getTextColor() != null) {
                            textView.setTextColor(config.getTextColor().getColor());
                        }
                    }
                } else {
                    ImageView imageView = new ImageView( context );
                    view = imageView;
                    imageView.setImageResource(context.getApplicationContext().getResources().getIdentifier("icon_closetext", "drawable", context.getPackageName()));
                }
                componentActions |= ComponentViewHolder.Action.Changeable.flag;
                holder = new ComponentViewHolder(view, getName(), config.getId(), componentActions, config.extra);
                break;
            // "f_close" ignores the style and always shows the "icon_closetext" image, with the
            // flags replaced by Changeable only.
            case "f_close":
                ImageView imageView = new ImageView( context );
                view = imageView;
                imageView.setImageResource( context.getApplicationContext().getResources().getIdentifier( "icon_closetext", "drawable", context.getPackageName() ) );
                componentActions = ComponentViewHolder.Action.Changeable.flag;
                holder = new ComponentViewHolder( view, getName(), config.getId(), componentActions, config.extra );
                break;
            // State images are set only for the "onlyIcon" style; with any other style the
            // StateButton gets no images here. "selected" defaults to false and "enabled" defaults
            // to true when absent from the JSON.
            case "mute":
                String style = config.getStyle();
                StateButton sb = new StateButton(context);
                view = sb;
                if ("onlyIcon".equals(style)) {
                    sb.setStateImage(context.getApplicationContext().getResources().getIdentifier("icon_shengyin", "drawable", context.getPackageName()), StateButton.State.NORMAL);
                    sb.setStateImage(context.getApplicationContext().getResources().getIdentifier("icon_jingyin", "drawable", context.getPackageName()), StateButton.State.SELECTED);
                    sb.getImageView().setLayoutParams(LayoutParamsFactory.iconParams());
                }
                sb.setSelected(config.json.optBoolean( "selected", false ));
                sb.setEnabled(config.json.optBoolean( "enabled", true ));
                componentActions |= ComponentViewHolder.Action.Changeable.flag;
                holder = new ComponentViewHolder( view, "mute", config.getId(), componentActions, config.extra );
                break;
            // An unknown name leaves both `view` and `holder` null, so the Button fallback handles
            // it.
            default:
                break;
        }
        // Reached for unknown names and for "skip" with any style other than "countSkip". The
        // holder is created here as well, because it is still null on these paths.
        if (view == null) {
            Button button = new Button(context);
            view = button;
            button.setText(config.getContent());
            holder = new ComponentViewHolder(view, getName(), config.getId(), componentActions, config.extra);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            config.getWidth(context), config.getHeight(context));
        config.applyMargins(context, lp);
        // Gravity is copied only when positive, so a 0 value leaves the FrameLayout params at
        // their default gravity.
        if (config.getGravity() > 0) {
            lp.gravity = config.getGravity();
        }
        view.setLayoutParams(lp);
        // INVISIBLE hides the view but keeps its space in the layout.
        if (config.isHidden()) {
            view.setVisibility(View.INVISIBLE);
        }
        if (config.getShape() != null) {
            view.setBackground(config.getBackgroundDrawable(context));
        }
        ColorValue color = config.getBackgroundColor();
        if (color != null) {
            view.setBackgroundColor(color.getColor());
        }
        // This runs after the background color is applied, so when a shape is set, the shape
        // drawable is the background the view ends up with.
        if (config.getShape() != null) {
            view.setBackground(config.getBackgroundDrawable(context));
        }
        holder.setOptions(config.getOptions());
        return holder;
    }

    /**
     * The constructor may throw TemplateException; a config that fails `isValid` is returned as
     * null instead of being rendered.
     */
    @Override
    public final NodeConfig createConfig(NodeConfig p, Size s) throws TemplateException {
        NodeConfig config = new CloseConfig(p, s);
        return config.isValid() ? config : null;
    }

}
