package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.PurchaseTag;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import kotlin.Unit;

/**
 * The small diamond store offered when the user lacks diamonds: one pack bought through Play
 * Billing (the buy button is ClickDispatcher2 kind 25). The diamonds come from the billing
 * code's purchase handling, never from this dialog. source names the screen that opened it and
 * prefixes its click event.
 */
public final class PromotionStoreDialog extends BaseDialogFragment {
    public static final String TAG = "PromotionStoreDialog";

    /** True from the start of a purchase until billing answers or the dialog is resumed. */
    public boolean isPurchasing;
    public String source = "";

    /** Shown only while in-app billing and the remote store switch are on. */
    public static boolean canShow(@Nullable Context context) {
        return context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()
                && !AppConfig.disableIAB && FirebaseRemoteConfigManager.Companion.getDefaultInstance().isStoreEnabled();
    }

    public static PromotionStoreDialog newInstance(String source) {
        PromotionStoreDialog dialog = new PromotionStoreDialog();
        Bundle args = new Bundle();
        args.putString("source", source);
        dialog.setArguments(args);
        return dialog;
    }

    public static PromotionStoreDialog create(String source) {
        return newInstance(source);
    }

    public static boolean isPurchasePromotionActive(@Nullable Context context) {
        return canShow(context);
    }

    public static PromotionStoreDialog newPurchaseInstance(String source) {
        return newInstance(source);
    }

    /** The same factories under the names callers use. */
    public static final class Companion {
        private Companion() {
        }

        public static boolean canShow(@Nullable Context context) {
            return PromotionStoreDialog.canShow(context);
        }

        public static PromotionStoreDialog newInstance(String source) {
            return PromotionStoreDialog.newInstance(source);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public static boolean canShow(@Nullable Context context) {
            return PromotionStoreDialog.canShow(context);
        }

        public static PromotionStoreDialog newInstance(String source) {
            return PromotionStoreDialog.newInstance(source);
        }
    }

    public static final class Helper {
        private Helper() {
        }

        public static boolean isAvailable(@Nullable Context context) {
            return PromotionStoreDialog.canShow(context);
        }

        public static PromotionStoreDialog create(String source) {
            return PromotionStoreDialog.newInstance(source);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        Bundle args = getArguments();
        source = args != null ? args.getString("source", "") : "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_promotion_store, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_buy).setOnClickListener(new ClickDispatcher2(this, 25));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the Play purchase sheet ends the purchase, as in BasePurchaseActivity.
        isPurchasing = false;
    }

    /** Starts the Play purchase of the pack; the dialog closes once it was bought. */
    public void purchase(PurchaseTag request) {
        FragmentActivity activity = getActivity();
        if (activity == null || request.sku == null || request.skuType == null) {
            return;
        }
        isPurchasing = true;
        BillingViewModel billing = new ViewModelProvider(activity).get(BillingViewModel.class);
        BillingViewModel.launchPurchase(billing, activity, request.sku, request.skuType, bought -> {
            isPurchasing = false;
            if (Boolean.TRUE.equals(bought)) {
                dismissAllowingStateLoss();
            }
            return Unit.INSTANCE;
        }, 0);
    }
}
