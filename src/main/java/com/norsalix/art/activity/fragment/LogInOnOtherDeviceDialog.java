/*
 * Shows a dialog about a login on another device, with close, log-in-again and later actions. A
 * static isShowing flag is set in onCreate and cleared in onDismiss. ShowRules.shouldShow reads
 * that flag, so no second copy is offered while one is up. onViewCreated gives each of the three
 * views a click dispatcher and underlines the later label when a feature flag is on.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ActionClickDispatcher;
import com.ixvonix.lib.ActivityState;
import com.ixvonix.lib.ButtonClickDispatcher;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.UploadManager;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogInOnOtherDeviceDialog extends BaseDialogFragment {
	/**
	 * Shared by all instances and read by ShowRules. It stays true from onCreate until onDismiss,
	 * so an instance that is created but never dismissed leaves it set.
	 */
	public static boolean isShowing;
	public AppCompatTextView logInLaterView;
	@Nullable
	public LogInDialogListener listener;

	public interface LogInDialogListener {
		public void onLogInAgain();

		public void onLogInLater();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initDialog();
		// Set in onCreate rather than when the view appears, so the flag is already true before
		// the dialog reaches the screen.
		isShowing = true;
	}

	@Override
	@Nullable
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Checks.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.dialog_log_in_on_different_device, container);
		Dialog dialog = this.getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				WindowHelper.configureWindow(0, window, 1);
			}
		}

		return view;
	}

	@Override
	public void onDismiss(@NotNull DialogInterface dialog) {
		Checks.checkNotNullParameter(dialog, "dialog");
		super.onDismiss(dialog);
		// Cleared only after the base class has finished its dismiss handling.
		isShowing = false;
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Checks.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		View found = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
		Checks.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_close)");
		((AppCompatImageView) found).setOnClickListener(new ClickDispatcher2(this, 21));
		found = view.findViewById(R.id.tv_log_in_again);
		Checks.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_log_in_again)");
		((AppCompatTextView) found).setOnClickListener(new ActionClickDispatcher(this, 28));
		found = view.findViewById(R.id.tv_log_in_later);
		Checks.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_log_in_later)");
		this.logInLaterView = (AppCompatTextView) found;
		// When the flag is off, the later label keeps its default paint. The click listener below
		// is attached either way.
		if (FeatureFlags.isEnabled()) {
			TextView textView = this.logInLaterView;
			if (textView == null) {
				Checks.throwUninitializedProperty("tvLogInLater");
				throw null;
			}

			// Underline the text
			textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}

		// Read back from the field and null-checked. The field was assigned from a checked lookup
		// above, so the listener is normally set.
		View laterView = this.logInLaterView;
		if (laterView != null) {
			laterView.setOnClickListener(new ButtonClickDispatcher(this, 22));
		} else {
			Checks.throwUninitializedProperty("tvLogInLater");
			throw null;
		}
	}

	public static final class ShowRules {
		/**
		 * Returns true only when UploadManager is active, no instance is flagged as showing and
		 * ActivityState accepts the activity. For example, if a dialog is already showing, the &&
		 * short-circuits before isUsable is called.
		 */
		public static boolean shouldShow(@NotNull AppCompatActivity context) {
			Checks.checkNotNullParameter(context, "context");
			if (UploadManager.isActive() && !LogInOnOtherDeviceDialog.isShowing) {
				if (ActivityState.isUsable(context)) {
					return true;
				}
			}

			return false;
		}
	}
}
