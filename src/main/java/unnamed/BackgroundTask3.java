package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.android.billingclient.api.SkuDetails;
import com.collection.widgetbox.SelectWidgetActivity;
import com.collection.dalnorio.widgets.CalendarWidget;
import com.google.android.gms.internal.play_billing.zzs;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Runs one of two jobs chosen by kind: 0 sets up widgets, any other value queries SKU details. The
 * four untyped fields are cast differently for each job.
 */
public final class BackgroundTask3 implements Callable {
    public final Object first;
    public final Object fourth;
    public final int kind;
    public final Object second;
    public final Object third;

    public BackgroundTask3(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        String message;
        if (i == 0) {
            int[] widgetIds = (int[]) this.first;
            BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.fourth;
            AppWidgetManager appWidgetManager = (AppWidgetManager) this.third;
            Context context = (Context) this.second;

            try {
                // Widgets that are not set up yet open the widget picker when tapped
                for (int index = 0; index < widgetIds.length; index++) {
                    int widgetId = widgetIds[index];
                    boolean isConfigured = WidgetStateUtils.isConfigured(widgetId, context);
                    if (!isConfigured) {
                        WidgetStateUtils.markPending(widgetId, context);
                        Intent intent = new Intent(context, SelectWidgetActivity.class);
                        // The action is unique per widget, so PendingIntents sharing request code
                        // 1000 stay separate instead of being merged, because extras are ignored
                        // when intents are matched.
                        intent.setAction("Update_action_" + widgetId);
                        intent.putExtra("widget_size", "3x3");
                        intent.putExtra("widget_id", widgetId);
                        PendingIntent activity = PendingIntent.getActivity(context, 1000, intent, 167772160);
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_default_medium);
                        remoteViews.setOnClickPendingIntent(R.id.widget_container, activity);
                        appWidgetManager.updateAppWidget(widgetId, remoteViews);
                        if (index == widgetIds[widgetIds.length - 1]) {
                            appWidgetManager.notifyAppWidgetViewDataChanged(index, R.id.widget_container);
                        }

                        // An empty default means a widget with no stored type skips the calendar
                        // branch.
                        String type = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE).getString("type", "");
                        if (type.contains("Calendar")) {
                            CalendarWidget widget = new CalendarWidget(widgetId, appWidgetManager, context, type);
                            widget.e(widgetId, appWidgetManager, context, type);
                        }
                    }
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (pendingResult != null) {
                    pendingResult.finish();
                }
            }
            return null;
        }

        // Any nonzero kind reaches this branch. The listener gets exactly one callback after the
        // loop, whichever way the loop ends.
        lg billingClientImpl = (lg) this.first;
        String skuType = (String) this.second;
        ArrayList skuIds = (ArrayList) this.third;
        om2 skuDetailsResponseListener = (om2) this.fourth;
        billingClientImpl.getClass();
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        // An empty SKU list skips every request and reports code 0 with an empty list.
        int size = skuIds.size();
        int start = 0;
        int responseCode;
        // SKU details are requested in batches of 20
        loop2:
        while (true) {
            if (start < size) {
                int end = start + 20;
                // The sublist is copied because the bundle needs an ArrayList, not a view of the
                // caller's list.
                ArrayList batch = new ArrayList(skuIds.subList(start, end > size ? size : end));
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("ITEM_ID_LIST", batch);
                bundle.putString("playBillingLibraryVersion", billingClientImpl.b);
                Bundle response;
                zzs service = billingClientImpl.g;
                Context billingContext = billingClientImpl.e;
                try {
                    // This flag chooses between the two service calls, passing version 10 or
                    // version 3.
                    if (billingClientImpl.o) {
                        String packageName = billingContext.getPackageName();
                        int apiVersion = billingClientImpl.k;
                        billingClientImpl.z.getClass();
                        if (billingClientImpl.v) {
                            billingClientImpl.z.getClass();
                        }
                        String libraryVersion = billingClientImpl.b;
                        Bundle extraParams = new Bundle();
                        // The extra keys are added only when the reported API version is at least
                        // 9.
                        if (apiVersion >= 9) {
                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                        }
                        if (apiVersion >= 9) {
                            extraParams.putBoolean("enablePendingPurchases", true);
                        }

                        response = service.zzl(10, packageName, skuType, bundle, extraParams);
                    } else {
                        response = service.zzk(3, billingContext.getPackageName(), skuType, bundle);
                    }
                } catch (Exception e) {
                    com.google.android.gms.internal.play_billing.zzb.zzl("BillingClient", "querySkuDetailsAsync got a remote exception (try to reconnect).", e);
                    billingClientImpl.m(BillingEventFactory.create(43, 8, BillingResults2.SERVICE_DISCONNECTED));
                    skuDetailsList = null;
                    message = "Service connection is disconnected.";
                    responseCode = -1;
                    break;
                }
                if (response == null) {
                    com.google.android.gms.internal.play_billing.zzb.zzk("BillingClient", "querySkuDetailsAsync got null sku details list");

                    billingClientImpl.m(BillingEventFactory.create(44, 8, BillingResults2.RESULT_EMPTY));
                    skuDetailsList = null;
                    message = "Item is unavailable for purchase.";
                    responseCode = 4;
                    break;
                }
                if (!response.containsKey("DETAILS_LIST")) {
                    // With no detail list, the code comes from the bundle itself. A zero code is
                    // turned into 6, because success with no list is still an error.
                    responseCode = com.google.android.gms.internal.play_billing.zzb.zzb(response, "BillingClient");
                    message = com.google.android.gms.internal.play_billing.zzb.zzg(response, "BillingClient");
                    if (responseCode != 0) {
                        com.google.android.gms.internal.play_billing.zzb.zzk("BillingClient", "getSkuDetails() failed. Response code: " + responseCode);
                        billingClientImpl.m(BillingEventFactory.create(23, 8, BillingResults2.of(responseCode, message)));
                    } else {
                        com.google.android.gms.internal.play_billing.zzb.zzk("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a detail list.");

                        billingClientImpl.m(BillingEventFactory.create(45, 8, BillingResults2.of(6, message)));
                        responseCode = 6;
                    }
                    break;
                }
                ArrayList stringArrayList = response.getStringArrayList("DETAILS_LIST");
                if (stringArrayList == null) {
                    com.google.android.gms.internal.play_billing.zzb.zzk("BillingClient", "querySkuDetailsAsync got null response list");

                    billingClientImpl.m(BillingEventFactory.create(46, 8, BillingResults2.RESULT_EMPTY));
                    skuDetailsList = null;
                    message = "Item is unavailable for purchase.";
                    responseCode = 4;
                    break;
                }
                for (int index = 0; index < stringArrayList.size(); index++) {
                    String json = (String) stringArrayList.get(index);
                    try {
                        SkuDetails skuDetails = new SkuDetails(json);
                        com.google.android.gms.internal.play_billing.zzb.zzj("BillingClient", "Got sku details: ".concat(skuDetails.toString()));
                        skuDetailsList.add(skuDetails);
                    } catch (JSONException e) {
                        com.google.android.gms.internal.play_billing.zzb.zzl("BillingClient", "Got a JSON exception trying to decode SkuDetails.", e);
                        String errorMessage = "Error trying to decode SkuDetails.";
                        billingClientImpl.m(BillingEventFactory.create(47, 8, BillingResults2.of(6, errorMessage)));
                        skuDetailsList = null;
                        message = errorMessage;
                        responseCode = 6;
                        break loop2;
                    }
                }
                start = end;
            } else {
                // Code 0 is reported only after all batches parsed, with the details from every
                // batch combined.
                responseCode = 0;
                message = "";
                break;
            }
        }
        skuDetailsResponseListener.f(BillingResults2.of(responseCode, message), skuDetailsList);
        return null;
    }
}
