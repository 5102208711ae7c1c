/*
 * Thin wrapper over the PackageManager of a given context for labels, package and application
 * info, and permission checks. isPackageOfUid tests whether a uid owns a package, through
 * AppOpsManager.checkPackage when k_2.d() is true and otherwise by scanning getPackagesForUid.
 */
package app.packages;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import m7.k_2;

public class PackageQuery {
    protected final Context context;

    public PackageQuery(Context context) {
        this.context = context;
    }

    /**
     * Throws NameNotFoundException when the package is not found.
     */
    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    @ResultIgnorabilityUnspecified
    public int checkPermission(String permName, String pkgName) {
        return this.context.getPackageManager().checkPermission(permName, pkgName);
    }

    /**
     * On the AppOps path a SecurityException means no ownership and yields false; a missing
     * AppOpsManager raises a NullPointerException that is not caught.
     */
    @TargetApi(19)
    public final boolean isPackageOfUid(int uid, String packageName) {
        if (k_2.d()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }

                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // A null packageName or a uid with no packages returns false; otherwise an exact,
            // case-sensitive match on any listed package returns true.
            String[] pkgs = this.context.getPackageManager().getPackagesForUid(uid);
            if (packageName != null && pkgs != null) {
                for (int i = 0; i < pkgs.length; ++i) {
                    if (packageName.equals(pkgs[i])) {
                        return true;
                    }
                }
            }

            return false;
        }
    }
}
