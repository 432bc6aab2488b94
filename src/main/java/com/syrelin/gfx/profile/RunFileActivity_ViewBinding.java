/*
 * Ties a RunFileActivity to its layout. It fills the toolbar, textEmpty and recyclerView fields by
 * id and routes clicks on the kill and run views to kill() and run(). The two click views are kept
 * so that unbind can detach their listeners and drop every reference. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.syrelin.gfx.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RunFileActivity_ViewBinding implements Unbinder {
  private RunFileActivity target;

  private View killView;

  private View runView;

  @UiThread
  public RunFileActivity_ViewBinding(RunFileActivity target) {
    // The decor view is the window's root, so views anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunFileActivity_ViewBinding(final RunFileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.item_empty, "field 'textEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // A view bound only for a click still has to be present; the quoted text names the method in
    // the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.kill, "method 'kill'");
    killView = view;
    // The debouncing listener drops a click that comes in while another is still being handled, so
    // a fast double tap calls kill once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kill();
      }
    });
    view = Utils.findRequiredView(source, R.id.run, "method 'run'");
    runView = view;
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
    RunFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textEmpty = null;
    target.recyclerView = null;

    // Detaching the listener removes the last link from the view back to the activity that the
    // anonymous listener holds.
    killView.setOnClickListener(null);
    killView = null;
    runView.setOnClickListener(null);
    runView = null;
  }
}
