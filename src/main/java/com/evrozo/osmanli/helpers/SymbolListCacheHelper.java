/*
 * Saves one Serializable item to a fixed file in the app's files directory with Java object
 * serialization, and loads it back. The blocking read and write run on the caller's thread. The
 * async variants run them on this instance's thread pool and post the result to a listener on the
 * main thread. A failed read yields null. A failed write is only logged, and the item is still
 * handed back.
 */
package com.evrozo.osmanli.helpers;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SymbolListCacheHelper<T extends Serializable & ItemSize> {
	/**
	 * Version stamp that callers store in the cached item. Nothing in this class compares it when
	 * reading.
	 */
	public static final int SYMBOL_LIST_VERSION_CODE = 1;

	/**
	 * Each helper instance owns its own cached pool, which creates threads as tasks arrive and
	 * reuses idle ones.
	 */
	private final Executor executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Deletes the same fixed file used by the read and write methods. The log line records whether
	 * the delete succeeded.
	 */
	public void clearCacheFiles() {
		File filesDir = DefaultApplication.instance.getFilesDir();
		File file = new File(filesDir, "osmanli_analist_symbol_list");

		if (file.exists()) {
			LogUtils.i("cached symbol list file  deleted: "
					+ file.delete() + ", cacheFile: osmanli_analist_symbol_list");
		}
	}

	/**
	 * Requires to call this method from a background thread
	 */
	public T readResponseFromFile() {
		T response = null;
		FileInputStream fileInputStream = null;

		LogUtils.i("SymbolListCacheHelper", "Sembol listesi dosyadan okunacak");
		File filesDir = DefaultApplication.instance.getFilesDir();
		File file = new File(filesDir, "osmanli_analist_symbol_list");

		try {
			// A missing cache file throws FileNotFoundException here, which the outer catch turns
			// into a null result.
			fileInputStream = new FileInputStream(new File(file.getAbsolutePath()));
			try (BufferedInputStream bi = new BufferedInputStream(fileInputStream, 65536);
				 ObjectInputStream oi = new ObjectInputStream(bi)) {
				// Because of erasure this cast is not checked against T. An object that does not
				// implement ItemSize fails at the getSize call below, is caught, and null is
				// returned.
				response = (T) oi.readObject();
				LogUtils.i("SymbolListCacheHelper", "Sembol listesi dosyadan okuma islemi tamamlandi");
				LogUtils.i("SymbolListCacheHelper", "Kullanilacak liste boyutu: " + response.getSize());
			} finally {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			}
		} catch (Exception e) {
			LogUtils.e(e);
			return null;
		}

		return response;
	}

	/**
	 * The listener runs on the main looper and receives null whenever the read failed.
	 */
	public void readResponseFromFileAsync(@NonNull ReadFileListener<T> listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				T result = readResponseFromFile();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onComplete(result);
					}
				});
			}
		});
	}

	/**
	 * Requires to call this method from a background thread
	 */
	public T writeResponseToFile(T item) {
		File filesDir = DefaultApplication.instance.getFilesDir();
		File file = new File(filesDir, "osmanli_analist_symbol_list");

		FileOutputStream fileOutputStream = null;
		try {
			// Opening the stream replaces any existing file contents before the object is written.
			fileOutputStream = new FileOutputStream(new File(file.getAbsolutePath()));
			try (BufferedOutputStream bo = new BufferedOutputStream(fileOutputStream, 65536);
				 ObjectOutputStream oo = new ObjectOutputStream(bo)) {
				LogUtils.i("SymbolListCacheHelper", "Sembol listesi dosyaya kaydediliyor");
				LogUtils.i("SymbolListCacheHelper", "Kaydedilecek liste boyutu: " + item.getSize());
				oo.writeObject(item);
				LogUtils.i("SymbolListCacheHelper", "Sembol listesi dosyaya kaydedildi");
			} finally {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			}
		} catch (IOException e) {
			LogUtils.e(e);
		}

		// The same item is returned whether or not the write succeeded, so callers cannot detect a
		// failed save from the result.
		return item;
	}

	/**
	 * The listener runs on the main looper after the write attempt and receives the item that was
	 * passed in.
	 */
	public void writeResponseToFileAsync(T item, @NonNull WriteFileListener<T> listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				T result = writeResponseToFile(item);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onComplete(result);
					}
				});
			}
		});
	}

	public interface ReadFileListener<T> {
		void onComplete(T result);
	}

	public interface WriteFileListener<T> {
		void onComplete(T result);
	}
}
