// Stand-in for Play services' push registration (play-services-cloud-messaging's Rpc, which hands
// each request to the Play services app; these machines have none). firebase-messaging's GmsRpc
// builds the requests and reads the answers. A registration is answered here with a token issued for
// the Firebase installation id the request carries ("appid"), the same each time for that
// installation, sender and app; a delete request is answered as unregistered. Nothing is proxied.
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Rpc {
    public Rpc(Context context) {
    }

    public Task<Bundle> send(Bundle data) {
        String installation = data.getString("appid");
        Bundle answer = new Bundle();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((installation + "|" + data.getString("sender")
                    + "|" + data.getString("gmp_app_id")).getBytes(StandardCharsets.UTF_8));
            String token = installation + ":APA91b" + Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            answer.putString(data.containsKey("delete") ? "unregistered" : "registration_id", token);
        } catch (NoSuchAlgorithmException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(answer);
    }

    public Task<Void> setRetainProxiedNotifications(boolean retain) {
        return Tasks.forResult(null);
    }

    public Task<CloudMessage> getProxiedNotificationData() {
        return Tasks.forResult(null);
    }

    public Task<Void> messageHandled(CloudMessage message) {
        return Tasks.forResult(null);
    }
}
