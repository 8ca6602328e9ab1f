/*
 * Runnable that defers a call on FirebaseInstallations: run passes the stored instance and boolean
 * to the static c when kind is 0, and to the static b for any other kind.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationTask implements Runnable {
    public final FirebaseInstallations installations;

    public final boolean forceRefresh;

    public final int kind;

    public InstallationTask(FirebaseInstallations bid, boolean initializeMode, int i2) {
this.kind = i2;
        this.installations = bid;this.forceRefresh = initializeMode;
    }


    @Override
    public final void run() {
int i=this.kind;
boolean z=this.forceRefresh;
FirebaseInstallations c=this.installations;
switch(i){
    default:FirebaseInstallations.b(c,z);break;
    case 0:FirebaseInstallations.c(c,z);
    break;
}
    }
}
