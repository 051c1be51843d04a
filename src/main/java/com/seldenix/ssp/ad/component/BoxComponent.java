/*
 * Builds a framed box view from a parsed template node. createConfig wraps the node and window
 * size in a BoxConfig and keeps it only if it validates. render then turns that config into a
 * BoxElementLayout that is sized, positioned and optionally shaped from it. The returned holder
 * ties the view to the component type, the config id, a show-only action mask and the config's
 * event bindings, so render must be given a config produced by createConfig.
 */
package com.seldenix.ssp.ad.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.layout.Size;
import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.BaseComponent;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.ConfigException;
import com.raldador.templatesdk.re.core.ElementNode;
import com.raldador.templatesdk.re.core.RELog;
import com.raldador.templatesdk.re.element.BoxElementLayout;

import java.util.List;

import org.json.JSONException;

@REKeep
public class BoxComponent extends BaseComponent {
    public BoxComponent(String str) {
        super(str);
    }

    public static final class BoxConfig extends ComponentConfig {
        public BoxConfig(ElementNode node, Size size) throws ConfigException {
            super(node, size);
        }

        /**
         * Returns null rather than a default when "textSize" is absent or cannot be read as an
         * int, so callers must check it before unboxing.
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

        @Override
        public final List<Object> collectFields() {
            // The four margins are appended after the base class's fields in a fixed top, left,
            // bottom, right order.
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
        // A ConfigException thrown while parsing the node reaches the caller rather than becoming
        // a null result.
        BoxConfig config = new BoxConfig(component, windowSize);
        return config.isValid() ? config : null;
    }

    @Override
    public final ComponentViewHolder render(Context context, ElementNode base) {
        // The cast requires that base came from this class's createConfig; any other ElementNode
        // fails here.
        BoxConfig config = (BoxConfig) base;
        RELog.debug("start do render");

        FrameLayout boxLayout = new BoxElementLayout(context, config);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(config.getWidth(context).intValue(), config.getHeight(context).intValue());
        config.applyLayout(context, layoutParams);

        // A shape replaces the background and clips the children to the view's outline, so content
        // inside a rounded shape does not spill past its corners.
        if (config.getShape() != null) {
            boxLayout.setBackground(config.createBackground(context));
            boxLayout.setClipToOutline(true);
        }

        // A gravity of zero or below leaves the layout params' default gravity untouched.
        if (config.getGravity() > 0) {
            layoutParams.gravity = config.getGravity();
        }

        boxLayout.setLayoutParams(layoutParams);
        // The OnlyShow mask is used whatever the config says, so this holder never marks a box as
        // clickable.
        ComponentViewHolder componentViewHolder = new ComponentViewHolder(boxLayout, getType(), config.getId(), ComponentViewHolder.ActionType.OnlyShow.mask, config.frame);
        componentViewHolder.setEventBindings(config.getEventBindings());
        return componentViewHolder;
    }
}
