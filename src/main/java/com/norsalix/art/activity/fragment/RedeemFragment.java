/*
 * A screen with a code field and a redeem button. handleRedeem reads the field and logs the tap.
 * For a non-empty code, it builds an https link on the app's package name carrying the code as its
 * bonus parameter and sends that link to SplashActivity in a view intent.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ClickDispatcher;
import com.norsalix.art.activity.SplashActivity;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Redeem a picture code (ClickDispatcher kind 20). The code goes the way of a bonus link: SplashActivity receives it as "?bonus=CODE" and
 * grants the bonus.
 */
public final class RedeemFragment extends Fragment {
    public static final String TAG = "RedeemFragment";

    /**
     * Null until onViewCreated finds it; until then handleRedeem treats the code as empty.
     */
    @Nullable
    private EditText codeInput;

    /** Hands the typed code to the bonus-link flow; type names the redeem in analytics. */
    public void handleRedeem(String type) {
        // Surrounding whitespace is trimmed, so a field holding only spaces counts as empty.
        String code = codeInput != null ? codeInput.getText().toString().trim() : "";
        // The tap is logged before the checks, so empty codes and taps without a context are
        // counted too.
        Analytics.logEvent(BundleUtils.of("type", type), "Redeem_Button_onClick");
        // Without a context neither the link nor the intent can be built, so the click ends after
        // logging.
        if (code.isEmpty() || getContext() == null) {
            return;
        }
        // The link has scheme https, the package name as host and the code as its bonus query
        // value, which Uri.Builder encodes.
        Uri link = new Uri.Builder().scheme("https").authority(requireContext().getPackageName())
                .appendQueryParameter("bonus", code).build();
        // Naming SplashActivity makes the intent explicit, so the link goes straight there instead
        // of being resolved by the system.
        startActivity(new Intent(Intent.ACTION_VIEW, link, requireContext(), SplashActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_redeem, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeInput = view.findViewById(R.id.et_code);
        view.findViewById(R.id.tv_redeem).setOnClickListener(new ClickDispatcher(this, 20));
    }
}
