package com.rey.crypto;

/**
 * a resource entry: its name, offset from the start of the data part, and size in bytes.
 */
public class ResourceInfo {
	public final String name;
	/**
	 * Counted from the start of the data part, not of the file.
	 */
	public final long offset;
	public final long size;

	public ResourceInfo(String name, long offset, long size) {
		this.name = name;
		this.offset = offset;
		this.size = size;
	}
}
