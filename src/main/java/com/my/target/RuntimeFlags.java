/*
 * Keeps one process-wide int of bit flags: the static initializer sets bit 2 on a supported
 * platform and bit 1 when Unity is found, and the setters turn single bits on or off. postInit
 * queues a task that saves the flags through PreferenceStore, using their value when the task
 * runs.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;

public class RuntimeFlags {

	private static int flags;

	public static void setBit16(boolean value) {
		if (value) {
			flags |= 16;
		} else {
			// -17 is the complement of 16, so this clears bit 16 and keeps every other bit.
			flags &= -17;
		}
	}

	public static void setBit32(boolean value) {
		if (value) {
			flags |= 32;
		} else {
			flags &= -33;
		}
	}

	public static void postInit(@NonNull Context context) {
		Runnable task = () -> persistFlags(context);
		TaskQueue.enqueue(task);
	}

	private static void storeFlags(Context context) {
		PreferenceStore store = PreferenceStore.getInstance(context);
		store.saveFlags(flags);
	}

	public static int getFlags() {
		return flags;
	}

	public static void persistFlags(Context context) {
		storeFlags(context);
	}

	public static void setBit4() {
		flags |= 4;
	}

	public static void setBit8() {
		flags |= 8;
	}

	public static void setBit64() {
		flags |= 64;
	}

	public static void setBit128() {
		flags |= 128;
	}

	/**
	 * -3 is the complement of 2, so this drops only the supported-platform bit from class loading.
	 */
	public static void clearBit2() {
		flags &= -3;
	}

	// Detects Unity either by its player activity class or its native library.
	private static boolean isUnityPresent() {
		try {
			Class.forName("com.unity3d.player.UnityPlayerActivity");
			return true;
		} catch (Throwable e) {
			try {
				Runtime.getRuntime().loadLibrary("unity");
				return true;
			} catch (Throwable e2) {
				return false;
			}
		}
	}

	static {
		if (PlatformDetector.isPlatformSupported()) {
			flags |= 2;
		}
		if (isUnityPresent()) {
			flags |= 1;
		}
	}
}
