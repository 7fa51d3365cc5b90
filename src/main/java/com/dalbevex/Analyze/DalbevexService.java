/*
 * Sends the events stored on the device to the analytics server through xUtils' asynchronous HTTP.
 * The service is started, never bound, and uploads once per start only while
 * GlobalParams.is_auto_upload is set. uploading2 is static, so other code can run the same upload
 * without the service. DalbevexDbManager holds the shared state: getAllToJson supplies the whole
 * request body, and clearDB runs only after the server accepts it.
 */
package com.dalbevex.Analyze;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dalbevex.Analyze.bean.NetMessage;
import com.dalbevex.Analyze.manager.DalbevexDbManager;
import com.dalbevex.Analyze.manager.GlobalParams;
import com.dalbevex.Analyze.manager.LogUtils;
import com.dalbevex.Analyze.net.NetConstants;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Uploads the stored events to the analytics server: once when it starts (with
 * GlobalParams.is_auto_upload), and whenever uploading2 is called.
 */
public class DalbevexService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (GlobalParams.is_auto_upload) {
			uploading2();
		}
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service, so
		// the upload is not retried until the next start.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null gives binders no interface, so the service works only through
		// startService.
		return null;
	}

	/**
	 * Posts every stored event as one NetMessage. A reply whose resultcode is "200" clears them;
	 * a failed upload keeps them for the next one. With nothing stored nothing is sent.
	 */
	public static void uploading2() {
		String eventsJson = DalbevexDbManager.getInstance().getAllToJson();
		if (TextUtils.isEmpty(eventsJson)) {
			return;
		}
		RequestParams params = new RequestParams(NetConstants.UPLOAD_DATA_API);
		// The body is the raw JSON string from getAllToJson, sent as JSON content rather than as
		// form fields.
		params.setAsJsonContent(true);
		params.setBodyContent(eventsJson);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				NetMessage<?> reply = new Gson().fromJson(result, NetMessage.class);
				// The HTTP status alone does not decide. A reply with any resultcode other than
				// the string "200" is only logged, and the rows stay for the next upload.
				if ("200".equals(reply.resultcode)) {
					DalbevexDbManager.getInstance().clearDB();
				} else {
					LogUtils.e("upload refused: " + reply.resultcode + " " + reply.reason);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A connection or HTTP error ends here without clearing anything, so the same
				// events go out again next time. failedUploadKeepsTheEvents checks this.
				LogUtils.e("upload failed: " + ex);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
