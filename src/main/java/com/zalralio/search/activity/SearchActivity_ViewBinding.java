/*
 * Attaches the views of a SearchActivity layout to the activity's fields and wires three click
 * handlers, then undoes all of it on unbind. The constructor looks up each required view under the
 * source view, casts it to its widget type and stores it on the target. For the search icon, the
 * close icon and the back button it also keeps a private reference, so unbind can detach their
 * listeners later. unbind works once per binding: it clears the target reference at the end, so a
 * second call throws.
 */
package com.zalralio.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the search icon's click listener; the next two fields serve the
   * close icon and the back button the same way.
   */
  private View view2131755473;

  private View view2131755475;

  private View view2131757287;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.search_edittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'search_edittext'", EditText.class);
    // One lookup serves both the ivSearch field and the search handler, so the same view is cast
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.search_search, "field 'ivSearch' and method 'search'");
    target.ivSearch = Utils.castView(view, R.id.search_search, "field 'ivSearch'", ImageView.class);
    view2131755473 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap runs search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'searchClose' and method 'searchClose'");
    target.searchClose = Utils.castView(view, R.id.search_close, "field 'searchClose'", ImageView.class);
    view2131755475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClose(p0);
      }
    });
    target.rlSearchNoResult = Utils.findRequiredViewAsType(source, R.id.search_no_result, "field 'rlSearchNoResult'", RelativeLayout.class);
    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'rlSearchResult'", RelativeLayout.class);
    target.rlSearchHotPoint = Utils.findRequiredViewAsType(source, R.id.search_hot_point, "field 'rlSearchHotPoint'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.label_bean_listview, "field 'listview'", ListView.class);
    // The back button gets only a listener and is not stored on the target, so it can be reached
    // later only through this class's own field.
    view = Utils.findRequiredView(source, R.id.doudle_back, "method 'onViewClicked'");
    view2131757287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_edittext = null;
    target.ivSearch = null;
    target.searchClose = null;
    target.rlSearchNoResult = null;
    target.rlSearchResult = null;
    target.rlSearchHotPoint = null;
    target.listview = null;

    // Listeners are removed because each anonymous listener captures target, and the views would
    // otherwise keep the activity reachable.
    view2131755473.setOnClickListener(null);
    view2131755473 = null;
    view2131755475.setOnClickListener(null);
    view2131755475 = null;
    view2131757287.setOnClickListener(null);
    view2131757287 = null;

    this.target = null;
  }
}
