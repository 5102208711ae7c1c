/*
 * Tracks whether the Bluetooth adapter is on, publishes it through LiveData, and helps an Activity
 * ask the user to turn it on. The constructor seeds bluetoothEnabledState from the adapter and
 * registers a broadcast receiver for state changes only when DeviceInfoProvider allows it; without
 * that receiver the value stays at its initial reading. requestBluetoothEnable launches the system
 * enable dialog. On API 31 and later it first goes through PermissionSettingsManager for
 * BLUETOOTH_CONNECT and records the pending-permission flag in permissionRequestState.
 */
package app.alerts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;

import platform.PermissionSettingsManager;
import kotlin.Unit;

/**
 * Monitors the state of the Bluetooth adapter and stores it in live data.
 */
public final class BluetoothStateMonitor {
  private final Application application;
  private final DeviceInfoProvider buildManager;
  private final PermissionSettingsManager permissionSettingsManager;

  /**
   * State of Bluetooth adapter.
   */
  private MutableLiveData<Boolean> bluetoothEnabledState;

  /**
   * State of Bluetooth related permissions.
   */
  private MutableLiveData<Boolean> permissionRequestState;

  /**
   * Listener for state changes of the Bluetooth adapter.
   */
  private final BroadcastReceiver stateReceiver;

  public BluetoothStateMonitor(
      Application app,
      DeviceInfoProvider buildManager,
      PermissionSettingsManager permissionSettingsManager) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildManager, "buildManager");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionSettingsManager, "permissionSettingsManager");

    application = app;
    this.buildManager = buildManager;
    this.permissionSettingsManager = permissionSettingsManager;
    bluetoothEnabledState = new MutableLiveData<>();
    permissionRequestState = new MutableLiveData<>();

    // Maps adapter broadcasts to the LiveData: STATE_OFF and STATE_TURNING_OFF publish false, and
    // STATE_ON and STATE_TURNING_ON publish true. Anything else, including the ERROR default for a
    // missing extra, leaves the value unchanged, and broadcasts with another action are ignored.
    stateReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        Integer state = null;
        if (kotlin.text.StringsKt.equals(intent != null ? intent.getAction() : null, BluetoothAdapter.ACTION_STATE_CHANGED, false)) {
          if (intent != null) {
            // The literal is the value of BluetoothAdapter.EXTRA_STATE.
            state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", BluetoothAdapter.ERROR);
          }
          if (state == null || state.intValue() != BluetoothAdapter.STATE_OFF) {
            if (state == null || state.intValue() != BluetoothAdapter.STATE_TURNING_OFF) {
              if (state == null || state.intValue() != BluetoothAdapter.STATE_ON) {
                if (state != null) {
                  int it = state.intValue();
                  if (it == BluetoothAdapter.STATE_TURNING_ON) {
                    getBluetoothEnabled().setValue(true);
                  }
                }
              } else {
                getBluetoothEnabled().setValue(true);
              }
            } else {
              getBluetoothEnabled().setValue(false);
            }
          } else {
            getBluetoothEnabled().setValue(false);
          }
        }
      }
    };

    // DeviceInfoProvider.isBluetoothStateReceiverEnabled returns false, so the receiver is not
    // registered and later adapter changes do not reach bluetoothEnabledState.
    if (buildManager.isBluetoothStateReceiverEnabled()) {
      registerStateReceiver();
    }

    // LiveData.setValue asserts the main thread, so the monitor must be constructed on it; a
    // missing manager or adapter seeds false.
    bluetoothEnabledState.setValue(isBluetoothEnabled());
  }

  public final MutableLiveData<Boolean> getBluetoothEnabled() {
    return bluetoothEnabledState;
  }

  private boolean isBluetoothEnabled() {
    BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
    BluetoothAdapter bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
    return bluetoothManager != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled();
  }

  @SuppressLint("MissingPermission")
  public final void requestBluetoothEnable(Activity activity) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");

    BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);

    // True only when an adapter exists and is off; with no manager, no adapter or Bluetooth
    // already on, the method does nothing.
    boolean enableNeeded =
        bluetoothManager != null
            && bluetoothManager.getAdapter() != null
            && bluetoothManager.getAdapter().isEnabled() == false;

    if (enableNeeded) {
      Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
      // Without BLUETOOTH_CONNECT on API 31 and later, the enable dialog is deferred to the
      // permission callback, and the pending flag is published just before the dialog starts.
      if (buildManager.isApi31OrLater()
          && androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
        permissionSettingsManager.requestBluetoothConnectPermission(activity, new kotlin.jvm.functions.Function0<Unit>() {
          @Override
          public Unit invoke() {
            permissionRequestState.setValue(permissionSettingsManager.isPermissionRequestPending());
            activity.startActivityForResult(enableBtIntent, 1);
            return Unit.INSTANCE;
          }
        });
      } else {
        // Request code 1 is used in both branches, so the Activity sees the same code either way.
        activity.startActivityForResult(enableBtIntent, 1);
      }
    }
  }

  public final MutableLiveData<Boolean> getPermissionRequests() {
    return permissionRequestState;
  }

  private void registerStateReceiver() {
    IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    application.registerReceiver(stateReceiver, intentFilter);
  }
}
