/*
 * Looks up each of the search screen's required views by resource id, casts it to the declared
 * field type and assigns it to the matching field of a SearchActivity; unbind sets the same
 * thirteen fields back to null. The activity's fields stay null until bind has run, so bind has to
 * come before any code that touches them.
 */
package com.brirador.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.ClearAutoCompleteText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks one of these ids fails here with a
   * message that carries the quoted field description. Layout ids and field names therefore have
   * to be kept in step.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts generically to whatever type the target field declares. For this field that
    // type is ClearAutoCompleteText, so the view behind this id must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.search_content_editText, "field 'searchContentEditText'");
    target.searchContentEditText = finder.castView(view, R.id.search_content_editText, "field 'searchContentEditText'");
    view = finder.findRequiredView(source, R.id.search_cancel_textView, "field 'searchCancelTextView'");
    target.searchCancelTextView = finder.castView(view, R.id.search_cancel_textView, "field 'searchCancelTextView'");
    view = finder.findRequiredView(source, R.id.search_dlm_textView, "field 'searchDlmTextView'");
    target.searchDlmTextView = finder.castView(view, R.id.search_dlm_textView, "field 'searchDlmTextView'");
    view = finder.findRequiredView(source, R.id.search_wym_textView, "field 'searchWymTextView'");
    target.searchWymTextView = finder.castView(view, R.id.search_wym_textView, "field 'searchWymTextView'");
    view = finder.findRequiredView(source, R.id.search_jm_textView, "field 'searchJmTextView'");
    target.searchJmTextView = finder.castView(view, R.id.search_jm_textView, "field 'searchJmTextView'");
    view = finder.findRequiredView(source, R.id.search_qhd_textView, "field 'searchQhdTextView'");
    target.searchQhdTextView = finder.castView(view, R.id.search_qhd_textView, "field 'searchQhdTextView'");
    view = finder.findRequiredView(source, R.id.search_jy_textView, "field 'searchJyTextView'");
    target.searchJyTextView = finder.castView(view, R.id.search_jy_textView, "field 'searchJyTextView'");
    view = finder.findRequiredView(source, R.id.search_zh_textView, "field 'searchZhTextView'");
    target.searchZhTextView = finder.castView(view, R.id.search_zh_textView, "field 'searchZhTextView'");
    view = finder.findRequiredView(source, R.id.search_45_textView, "field 'search45TextView'");
    target.search45TextView = finder.castView(view, R.id.search_45_textView, "field 'search45TextView'");
    view = finder.findRequiredView(source, R.id.search_50_textView, "field 'search50TextView'");
    target.search50TextView = finder.castView(view, R.id.search_50_textView, "field 'search50TextView'");
    view = finder.findRequiredView(source, R.id.search_55_textView, "field 'search55TextView'");
    target.search55TextView = finder.castView(view, R.id.search_55_textView, "field 'search55TextView'");
    view = finder.findRequiredView(source, R.id.search_history_title_textView, "field 'searchHistoryTitleTextView'");
    target.searchHistoryTitleTextView = finder.castView(view, R.id.search_history_title_textView, "field 'searchHistoryTitleTextView'");
    // The history list is bound like the text views, which means the layout must contain it even
    // when there is no saved history to show.
    view = finder.findRequiredView(source, R.id.search_history_listView, "field 'searchHistoryListView'");
    target.searchHistoryListView = finder.castView(view, R.id.search_history_listView, "field 'searchHistoryListView'");
  }

  /**
   * Dropping each reference lets the views be collected once the target no longer needs them. A
   * field left out here would keep its view reachable from the target.
   */
  @Override public void unbind(T target) {
    target.searchContentEditText = null;
    target.searchCancelTextView = null;
    target.searchDlmTextView = null;
    target.searchWymTextView = null;
    target.searchJmTextView = null;
    target.searchQhdTextView = null;
    target.searchJyTextView = null;
    target.searchZhTextView = null;
    target.search45TextView = null;
    target.search50TextView = null;
    target.search55TextView = null;
    target.searchHistoryTitleTextView = null;
    target.searchHistoryListView = null;
  }
}
