package com.rey.crypto;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * a class for loading resource to memory, or export resource to file/folder.
 * <p>
 * There are 2 steps to load a resource file:
 * <ul>
 * <li>Call <code>{@link #setSourceProvider(InputStreamProvider)}</code> to set up 
 * a InputStreamProvider and</li>
 * <li>call <code>{@link #prepare()}</code> to prepare the resource data.</li>
 * </ul>
 * </p>
 * <p>A resource file has following format:<br>
 * <pre>
 * +--- HEADER -----------------------------------------------------------------
 * |  8 bytes : resourc file magic data (bytes: c,i,f,\n,0,0,1,0)
 * |  1 bytes : count of following salt data
 * |  n bytes : salt data (unsigned byte array)
 * +--- TABLE ------------------------------------------------------------------
 * |  4 bytes : length of encrypted data of following table content (integer)
 * |  n bytes : encrypted table content
 * |      + P0---A-- 4 bytes : count of resource entry
 * |      |      |-- 1..n--- p1 table content
 * |      + P1---B-- 4 bytes : resource name byte count
 * |      |      |-- n bytes : resource name data (utf-8 string of resource 
 * |                           name including folder path)
 * |      |      |-- 8 bytes : resource size
 * +--- DATA -------------------------------------------------------------------
 * |  n bytes : encrypted data of all files in table
 * </pre>
 * </p>
 * <p>
 * This class use <code>{@link Utils#getCipherInputStream(Context, InputStream, byte[])}
 * </code> to support reading data from a encrypted stream.
 * </p>
 */
public class ResourceLoader {

	/** the buffer size used for reading resource data */
	private static final int BUFFER_SIZE = 1024;
	
	/**
	 * <code>
	 * The header part of the content itself:<br>
	 * &lt;Magic Header&gt;&lt;count of salt byte&gt;&lt;salt&gt;&lt;encrypted part&gt;<br>
	 * &lt;encrypted part&gt;:<br>
	 *   &lt;count of resource entries&gt;&lt;resource entry list&gt;
	 * </code>
	 */
	private static final byte[] RES_FILE_MAGIC = { 'c', 'i', 'f', '\n', '0', '0', '1', 0 };
	
	/** the application context */
	private Context mContext;
	/** the InputStream provider for source resource file */
	private InputStreamProvider provider;
	/** the salt data used for decrypting resource data */
	private byte[] salt;
	/** the offset in source resource file where the resource data begins */
	private int offset;
	/** the map store all information about resource in source file */
	private LinkedHashMap<String, ResourceInfo> map_info;
	/** a flag indicate this loader is prepared  */
	private boolean prepared = false;
	
	/**
	 * Construct a new ResourceLoader using given Context.
	 * @param context the application context for get signature
	 * @param <code>context</code> must not be <code>null</code>
	 */
	public ResourceLoader(Context context) {
		// The context is handed to the native cipher factory on every decrypt.
		mContext = context;
	}
	
	/**
	 * set up the provider iput stream for this loader.
	 * @param provider the provider for input stream of resource file. Note that 
	 * this value can be <code>null</code>
	 * @return this
	 */
	public ResourceLoader setSourceProvider(InputStreamProvider provider) {
		this.provider = provider;
		// A new source invalidates the parsed table, so the next access prepares again.
		prepared = false;
		return this;
	}
	
	/**
	 * get the path of source resource file.
	 * @return the path of this source resource file
	 */
	public String getSourcePath() {
		return provider == null ? null : provider.getPath();
	}
	
	/**
	 * check current status of this loader. A loader will be prepared after 
	 * call <code>{@link prepare()}</code> success.
	 * @return true if this loader is prepared, false otherwise
	 */
	public boolean isPrepared() {
		return this.prepared;
	}
	
	/**
	 * prepare: read an parse the signature part (salt data), and encrypted part 
	 * (table content). <code>{@link #setSourceProvider(InputStreamProvider)}</code> must
	 * be called before this method.
	 * @return true if successful, false otherwise
	 */
	public boolean prepare() {
		InputStream is = null;
		try {
			is = provider.getInputStream();
			final byte[] buffer = new byte[BUFFER_SIZE];
			// offset ends up at the start of the DATA part. With a 16 byte salt and a 200 byte
			// table it is 8 + 1 + 16 + 4 + 200 = 229.
			offset = 0;
			
			// read and check header
			// first, read and check magic data
			byte[] temp = new byte[RES_FILE_MAGIC.length];
			read(is, temp, 0, RES_FILE_MAGIC.length);
			boolean flag = true;
			for (int i = 0; i < RES_FILE_MAGIC.length && flag; i++) {
				flag = RES_FILE_MAGIC[i] == temp[i];
			}
			if (flag == false) {
				// check magic data fail
				is.close();
				return false;
			} else {
				offset += RES_FILE_MAGIC.length;
			}
			// then, read salt data
			int length = is.read();
			salt = new byte[length];
			read(is, salt, 0, length);
			offset += 1 + length;
			
			// read table (encrypted) data size
			read(is, buffer, 0, 4);
			length = Utils.toInt(buffer, 0, 4);
			offset += 4 + length;
			
			// read content into memory for decrypting table content
			InputStream cis = getCipherInputStream(is, length);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((length = cis.read(buffer)) > 0) {
				baos.write(buffer, 0, length);
			}
			cis.close();
			is.close();
			
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			baos.close();
			
			// start reading table content
			// first, read resource total count
			read(bais, buffer, 0, 4);
			final int count = Utils.toInt(buffer, 0, 4);
			// store resource info to map
			map_info = new LinkedHashMap<String, ResourceInfo>(count);
			ResourceInfo prev = null;
			for (int i = 0 ; i < count ; i++) {
				// read raw name data then convert them to string
				read(bais, buffer, 0, 4);
				length = Utils.toInt(buffer, 0, 4);
				// The name is read into the 1024 byte buffer, so a longer name throws and prepare
				// fails.
				read(bais, buffer, 0, length);
				final String name = Utils.toString(buffer, 0, length);
				read(bais, buffer, 0, 8);
				final long size = Utils.toLong(buffer, 0, 8);
				
				// create and store the resource info
				// calculate offset
				final long infoOffset = prev == null ? 0 : prev.offset + prev.size;
				final ResourceInfo info = new ResourceInfo(name, infoOffset, size);
				// A repeated name replaces the earlier value but keeps its first position in the
				// map, while the offset chain still advances through every entry.
				map_info.put(name, info);
				prev = info;
			}
			
			bais.close();
			prepared = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			prepared = false;
			close(is);
		}
		return prepared;
	}
	
	/**
	 * get the count of resource contained in source file.
	 * @return the count of resources
	 */
	public int getResourceCount() {
		return map_info == null ? 0 :map_info.size();
	}
	
	/**
	 * check if a resource name is included in source file.
	 * @param name the name of interesting resource
	 * @return true if this name are exist in map info
	 */
	public boolean haveResource(String name) {
		// Needs a prior successful prepare; before that map_info is null.
		return map_info.containsKey(name);
	}
	
	/**
	 * get name of all resources exist in source file.
	 * @return array of resources name
	 */
	public String[] getAllResourceName() {
		final Set<String> set = map_info.keySet();
		return set.toArray(new String[set.size()]);
	}
	
	/**
	 * get the {@link ResourceInfo} of particular resource in source file.
	 * @param name the name of interrested resource
	 * @return the {@link ResourceInfo} of this resource. {@link null} if
	 * there isn't any resource matched given name, or an error occur
	 */
	public ResourceInfo getResourceInfo(String name) {
		return map_info.get(name);
	}
	
	/**
	 * export particular resource to given result file.
	 * @param file the resource file will be wrote into
	 * @param resource_name the name of exporting resource
	 * @return true if success otherwise false
	 */
	public boolean exportResource2File(File file, String resource_name) {
		boolean flag = false;
		// Prepares on demand, so the first export also parses the header.
		if (isPrepared() || prepare()) {
			final ResourceInfo info = getResourceInfo(resource_name);
			if (info != null) {
				InputStream is = null, cis = null;
				FileOutputStream fos = null;
				try {
					is = provider.getInputStream();
					// Every export opens a fresh stream from the provider and skips from byte 0 to
					// the entry.
					skip(is, offset + info.offset);
					cis = getCipherInputStream(is, info.size);
					
					// write data to result file
					final byte[] buffer = new byte[BUFFER_SIZE];
					int length;
					fos = new FileOutputStream(file);
					while ((length = cis.read(buffer)) > 0) {
						fos.write(buffer, 0, length);
					}
					fos.flush();
					fos.close();
					cis.close();
					is.close();
					flag = true;
				} catch (Exception ex) {
					ex.printStackTrace();
					close(fos, cis, is);
				}
			}
		}
		
		return flag;
	}
	
	/**
	 * export particular resource to result folder using resource name.
	 * @param folder the folder include all exported resources
	 * @param resource_name the name of exporting resource
	 * @return true if success otherwise false
	 */
	public boolean exportResource2Folder(File folder, String resource_name) {
		if (!folder.exists() && !folder.mkdirs()) {
			return false;
		}
		if (isPrepared() || prepare()) {
			final ResourceInfo info = getResourceInfo(resource_name);
			if (info != null) {
				InputStream is = null, cis = null;
				FileOutputStream fos = null;
				try {
					is = provider.getInputStream();
					skip(is, offset + info.offset);
					cis = getCipherInputStream(is, info.size);
					
					// write data to result file
					final byte[] buffer = new byte[BUFFER_SIZE];
					int length;
					// we check and change the '/' char to system file separator char
					// in case where the system separator char is not '/'
					final String name = File.separatorChar == '/' ? info.name : info.name.replace("/", File.separator);
					// resolveOutput throws for names that would land outside the folder, and the
					// catch turns that into false.
					final File out = resolveOutput(folder, name);
					final File parent = out.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					fos = new FileOutputStream(out);
					while ((length = cis.read(buffer)) > 0) {
						fos.write(buffer, 0, length);
					}
					fos.flush();
					fos.close();
					cis.close();
					is.close();
					return true;
				} catch (Exception ex) {
					ex.printStackTrace();
					close(fos, cis, is);
				}
			}
		}
		
		return false;
	}
	
	/**
	 * the same as <code>{@link #exportResource2Folder(File, String)}
	 * </code>, but export all resources in source files.
	 * @param folder the folder include all exported resources
	 * @return true if success otherwise false
	 */
	public boolean exportAllResource(File folder) {
		if (!folder.exists() && !folder.mkdirs()) {
			return false;
		}
		if (!isPrepared() && !prepare()) {
			return false;
		}
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = provider.getInputStream();
			// A single stream is read straight through, so this relies on the map's order matching
			// the order of the data.
			skip(is, offset);
			final byte[] buffer = new byte[BUFFER_SIZE];
			ArrayList<ResourceInfo> infos = new ArrayList<ResourceInfo>(map_info.values());
			final int count = infos.size();
			for (int i = 0; i < count; i++) {
				final InputStream cis = getCipherInputStream(is, infos.get(i).size);
				// write data to result file
				int length;
				// we check and change the '/' char to system file separator char
				// in case where the system separator char is not '/'
				final String name = File.separatorChar == '/' ? infos.get(i).name : infos.get(i).name.replace("/", File.separator);
				final File out = resolveOutput(folder, name);
				final File parent = out.getParentFile();
				if (!parent.exists()) {
					parent.mkdirs();
				}
				fos = new FileOutputStream(out);
				while ((length = cis.read(buffer)) > 0) {
					fos.write(buffer, 0, length);
				}
				fos.flush();
				fos.close();
				// Each entry gets its own cipher stream over the shared source, limited to that
				// entry's size.
				cis.close();
			}
			is.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			close(fos, is);
		}
		return false;
	}
	
	/**
	 * get the InputStream to read data of interesting resource.
	 * @param resource_name the name of resource
	 * @return the InputStream created from given resource file source.
	 * <code>null</code> if resource not exist an occur error while createing 
	 * {@link InputStream}
	 */
	public InputStream getInputStream(String resource_name) {
		InputStream cis = null;
		if (isPrepared() || prepare()) {
			final ResourceInfo info = getResourceInfo(resource_name);
			if (info != null) {
				InputStream is = null;
				try {
					is = provider.getInputStream();
					skip(is, offset + info.offset);
				} catch (Exception ex) {
					ex.printStackTrace();
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException io) {}
					return null;
				}
				// The caller owns the returned stream and must close it.
				cis = getCipherInputStream(is, info.size);
			}
		}
		return cis;
	}
	
	// private method
	/** Closes what a failed read or export left open; null streams are skipped. */
	private static void close(Closeable... streams) {
		for (Closeable c : streams) {
			try {
				if (c != null) {
					c.close();
				}
			} catch (IOException io) {}
		}
	}

	private void read(InputStream is, byte[] buffer, int offset, int length) 
			throws IndexOutOfBoundsException, IOException {
		if (is.read(buffer, offset, length) < length) {
			throw new IndexOutOfBoundsException();
		}
	}
	
	/**
	 * One skip call must cover the whole distance; a short skip counts as a truncated source.
	 */
	private void skip(InputStream is, long offset) throws IndexOutOfBoundsException, IOException {
		if (is.skip(offset) < offset) {
			throw new IndexOutOfBoundsException();
		}
	}
	
	/**
	 * Canonical paths resolve ".." and links before the check is made.
	 */
	private File resolveOutput(File folder, String name) throws IOException {
		final File out = new File(folder, name);
		String base = folder.getCanonicalPath();
		// The trailing separator keeps a sibling such as "/out2" from passing as inside "/out".
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		if (!out.getCanonicalPath().startsWith(base)) {
			throw new IOException("Resource name outside of folder: " + name);
		}
		return out;
	}
	
	/**
	 * The wrapper caps how many encrypted bytes the cipher may consume, so reading stops at the
	 * resource boundary.
	 */
	private InputStream getCipherInputStream(InputStream is, long limit) {
		return Utils.getCipherInputStream(mContext, new WrapperInputStream(is, limit), salt);

	}
	
}
