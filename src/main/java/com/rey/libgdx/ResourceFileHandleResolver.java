/*
 * Gives asset loaders Internal handles whose read opens the path in the Android asset manager and
 * passes the stream through CipherFile. Overriding child, sibling and parent keeps every handle a
 * loader derives from one on that same read path.
 */
package com.rey.libgdx;

import android.content.Context;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.rey.crypto.CipherFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Resolves names to the app's assets. Every handle, and those derived from it, reads through
 * CipherFile, so plain files pass unchanged and .cif files are decrypted.
 */
public class ResourceFileHandleResolver implements FileHandleResolver {
	final Context context;

	public ResourceFileHandleResolver(Context context) {
		this.context = context;
	}

	@Override
	public FileHandle resolve(String fileName) {
		return new CipherFileHandle(new File(fileName.replace('\\', '/')));
	}

	class CipherFileHandle extends FileHandle {

		CipherFileHandle(File file) {
			super(file, FileType.Internal);
		}

		@Override
		public InputStream read() {
			try {
				return CipherFile.getInputStream(context, context.getAssets().open(file.getPath()));
			} catch (IOException ex) {
				throw new GdxRuntimeException("Error reading file: " + file, ex);
			}
		}

		@Override
		public FileHandle child(String name) {
			name = name.replace('\\', '/');
			// With an empty path, new File(file, name) would resolve name against the system's
			// default directory; the one-argument File keeps it relative.
			return new CipherFileHandle(file.getPath().length() == 0 ? new File(name) : new File(file, name));
		}

		@Override
		public FileHandle sibling(String name) {
			return new CipherFileHandle(new File(file.getParent(), name.replace('\\', '/')));
		}

		@Override
		public FileHandle parent() {
			final File parent = file.getParentFile();
			// A top-level file has no parent, so its parent becomes the empty path, which child
			// then treats as the asset root.
			return new CipherFileHandle(parent == null ? new File("") : parent);
		}
	}
}
