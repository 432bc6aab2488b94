/*
 * Ties a SplashActivity to its layout. It fills checkBox, layoutPolitic and button by id and sends
 * clicks on the privacy view to privacy(). The skip button's own listener is set by the activity,
 * not here. unbind clears the fields and the privacy listener once; a second call throws
 * IllegalStateException.
 */
package com.syrelin.gfx.profile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View privacyView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_accept, "field 'checkBox'", CheckBox.class);
    target.layoutPolitic = Utils.findRequiredViewAsType(source, R.id.item_politic, "field 'layoutPolitic'", LinearLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.skip, "field 'button'", AppCompatButton.class);
    View view;
    // This view is only for clicks, yet a missing one still fails the bind, with the method name
    // in the error.
    view = Utils.findRequiredView(source, R.id.item_privacy, "method 'privacy'");
    privacyView = view;
    // The debouncing listener drops a click that arrives while another is being handled, so a
    // double tap opens one terms screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.layoutPolitic = null;
    target.button = null;

    // Detaching the listener ends the view's reference to the activity held by the anonymous
    // listener.
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
