/*
 * Ties a SettingActivity to its layout. It fills toolbar and tabLayout by id and routes clicks on
 * the save and run views to save() and run(). The click views are kept so unbind can detach their
 * listeners and null the fields. unbind works once; a second call throws IllegalStateException.
 */
package com.syrelin.gfx.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View saveView;

  private View runView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the window's root view, so any view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    // With the debouncing listener, a double tap saves once instead of inserting or updating the
    // profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.run, "method 'run'");
    runView = view;
    // Same debounce, so one tap opens one RunProfileActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;

    // Once the listeners are removed, the views no longer refer to the activity through the
    // captured target.
    saveView.setOnClickListener(null);
    saveView = null;
    runView.setOnClickListener(null);
    runView = null;
  }
}
