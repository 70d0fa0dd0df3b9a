/*
 * Shows the dialog for a finished constellation. onCreate prepares the dialog, onCreateView
 * inflates the layout and configures the window, and onViewCreated binds the close, share and
 * download views and gives each its own click dispatcher. After wiring the views, onViewCreated
 * records on the shared ConstellationInfo that the finish dialog was shown and logs a show event.
 * Because this happens on every view creation, a re-created view counts as another showing.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ViewClickDispatcher;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.ConstellationInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConstellationFinishDialog extends BaseDialogFragment {
	public static final int FLAGS = 0;
	@Nullable
	public ConstellationFinishListener listener;
	public AppCompatImageView closeButton;
	public AppCompatTextView shareButton;
	public AppCompatTextView downloadButton;

	/**
	 * Two actions a host can receive through the nullable listener field.
	 */
	public interface ConstellationFinishListener {
		public void onPrimaryAction();

		public void onSecondaryAction();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initDialog();
	}

	@Override
	@Nullable
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Checks.checkNotNullParameter(inflater, "inflater");
		// With a non-null container, this inflate overload attaches the layout to the container
		// and returns the container rather than the layout root.
		View view = inflater.inflate(R.layout.dialog_constellations_finish, container);
		Dialog dialog = this.getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				// The window is configured only when both the dialog and its window exist. A
				// fragment with no dialog just returns the inflated view.
				WindowHelper.configureWindow(0, window, 1);
			}
		}

		return view;
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Checks.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// The close id comes from a different R class than the other ids. It still has to resolve
		// to a view in this layout, because the result is cast and stored for the listener setup
		// below.
		View found = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
		Checks.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_close)");
		this.closeButton = (AppCompatImageView) found;
		found = view.findViewById(R.id.tv_share);
		Checks.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_share)");
		this.shareButton = (AppCompatTextView) found;
		found = view.findViewById(R.id.tv_download);
		Checks.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_download)");
		this.downloadButton = (AppCompatTextView) found;
		View button = this.closeButton;
		// Each field is read back and null-checked before its listener is set. All three were just
		// assigned from checked lookups, so the else branches are the normal path.
		if (button == null) {
			Checks.throwUninitializedProperty("ivClose");
			throw null;
		} else {
			// The integer goes to the dispatcher together with this dialog. Equal values in
			// different dispatcher classes, such as 17 here and below, are separate arguments to
			// separate classes.
			button.setOnClickListener(new ClickDispatcher(this, 17));
			button = this.shareButton;
			if (button == null) {
				Checks.throwUninitializedProperty("tvShare");
				throw null;
			} else {
				button.setOnClickListener(new ViewClickDispatcher(this, 17));
				button = this.downloadButton;
				if (button == null) {
					Checks.throwUninitializedProperty("tvDownload");
					throw null;
				} else {
					button.setOnClickListener(new ClickDispatcher2(this, 12));
					// These two calls run only after all three listeners are attached.
					ConstellationInfo.Companion.getConstellationInfo().recordShownFinishDialog();
					Analytics.EventTracker.logEvent(Analytics.tracker, "GachaEvent_GetGiftDialog_show");
				}
			}
		}
	}
}
