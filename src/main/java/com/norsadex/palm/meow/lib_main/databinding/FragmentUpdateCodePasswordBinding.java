/*
 * Binds the four required children of the fragment_update_code_password layout, under a
 * ConstraintLayout root, into final public fields. Callers either inflate the layout through an
 * inflate overload or pass an existing tree to bind. Both paths end in bind, which looks up the
 * children in a fixed order and throws a NullPointerException naming the first one that is absent.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.CountdownEditText;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentUpdateCodePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CountdownEditText codeCountEdittext;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvPhone;

  private FragmentUpdateCodePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CountdownEditText codeCountEdittext,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvPhone) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.codeCountEdittext = codeCountEdittext;
    this.tvNext = tvNext;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateCodePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateCodePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root manually below, so parent shapes the layout
    // params either way. A null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_update_code_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateCodePasswordBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // The lookup uses the layout id card_view while the field is cardView. Renaming the id in
      // the layout breaks this reference, not the field name.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.code_count_edittext;
      // The found view is cast to CountdownEditText on assignment, so a different widget type
      // under this id throws ClassCastException rather than yielding null.
      CountdownEditText codeCountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeCountEdittext == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast requires a ConstraintLayout as
      // the layout's top element.
      return new FragmentUpdateCodePasswordBinding((ConstraintLayout) rootView, cardView,
          codeCountEdittext, tvNext, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
