/*
 * Reports a caught exception's stack trace only while the static enabled flag is set. The trace
 * goes to the debug log, to a two-string log method found by reflection, and, if a handler is set,
 * into a Bundle sent as a Message. The flag, handler and prefix are shared by every caller.
 */
package com.adsdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

public class ErrorLogger {
	private static boolean enabled = false;
	private static Handler handler;
	private static String prefix = "";

	public static void logException(String tag, Exception exception) {
		if (enabled) {
			StringWriter writer = new StringWriter();
			exception.printStackTrace(new PrintWriter(writer));
			String trace = writer.toString();
			Log.d(tag, trace);
			invokeLogMethod(tag, trace);
			sendToHandler(tag, trace);
		}
	}

	private static void sendToHandler(String tag, String trace) {
		if (handler != null) {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString(AdController
					.decodeXor(""), tag);
			bundle.putString(ConfigStringDecoder
					.decodeXor(""), prefix + trace);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	private static void invokeLogMethod(String tag, String trace) {
		try {
			// Any exception from the class lookup, method lookup or call is swallowed, so
			// reporting still reaches the handler.
			Class<?> loggerClass = Class
					.forName("");
			Method logMethod = loggerClass.getMethod(
					AdController.decodeXor(""), new Class[]{
							String.class, String.class });
			logMethod.invoke(null, tag, trace);
		} catch (Exception ignored) {
			// the logging target is optional
		}
	}
}
