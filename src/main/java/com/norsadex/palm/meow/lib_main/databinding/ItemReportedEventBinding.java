/*
 * Binds the item_reported_event layout, a LinearLayout root with five text views. inflate produces
 * the view tree and passes its root to bind. bind resolves each text view by id and returns a
 * binding only when all five exist. The ids in the layout use underscores, such as tv_event_name,
 * while the fields use camel case, such as tvEventName.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

/**
 * A view binding class for the layout item_reported_event.xml
 */
public final class ItemReportedEventBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the incoming view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvEventTag;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvExtraInfo;

  @NonNull
  public final TextView tvReportTime;

  /**
   * Private so the only path to an instance is bind, after every lookup has succeeded.
   */
  private ItemReportedEventBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEventName,
      @NonNull TextView tvEventTag, @NonNull TextView tvEventTime, @NonNull TextView tvExtraInfo,
      @NonNull TextView tvReportTime) {
    this.rootView = rootView;
    this.tvEventName = tvEventName;
    this.tvEventTag = tvEventTag;
    this.tvEventTime = tvEventTime;
    this.tvExtraInfo = tvExtraInfo;
    this.tvReportTime = tvReportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportedEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root's layout params are not taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_reported_event, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since addView is invoked on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportedEventBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // The order of lookups is name, tag, event time, extra info, report time. The first one that
    // returns null decides the id reported below.
    missingId: {
      // The underscore id R.id.tv_event_name is looked up here and stored in the camel-case field
      // tvEventName.
      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_event_tag;
      TextView tvEventTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTag == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_extra_info;
      TextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfo == null) {
        break missingId;
      }

      id = R.id.tv_report_time;
      TextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      // Reached only when all five text views were found.
      return new ItemReportedEventBinding((LinearLayout) rootView, tvEventName, tvEventTag,
          tvEventTime, tvExtraInfo, tvReportTime);
    }
    // Converts the numeric id at the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
