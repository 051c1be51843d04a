/*
 * Butter Knife binding for ChapterTestAdapter.ViewHolder. The constructor fills the title and
 * count fields from the item_titletext and item_titlenum views, and unbind clears them and the
 * holder reference.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class ChapterTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChapterTestAdapter.ViewHolder target;

  @UiThread
  public ChapterTestAdapter$ViewHolder_ViewBinding(ChapterTestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids carry an item_ prefix that the field names lack; the quoted text only names the
    // field if the lookup fails.
    target.titletext = Utils.findRequiredViewAsType(source, R.id.item_titletext, "field 'titletext'", TextView.class);
    target.titlenum = Utils.findRequiredViewAsType(source, R.id.item_titlenum, "field 'titlenum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterTestAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titletext = null;
    target.titlenum = null;
  }
}
