/*
 * Reads and writes any Serializable object at a path the caller gives, using Java object streams.
 * Failures are printed and reported as null on read or false on write instead of being thrown.
 */
package com.weldatra.qhkdbox.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对实现 Serializable 接口的类进行反(序列化操作)
 *
 */
public class SerializableUtils {
	
	/**
	 * Throwing from the private constructor also blocks creating an instance through reflection.
	 */
	private SerializableUtils() {
		throw new AssertionError();
	}
	
	/**
	 * 获取指定路径 path 下的文件中存储的对象，并进行反序列化操作。
	 * @param path
	 * @return
	 */
	public static Object deserializationObjectFromDisk(String path) {
		Object object = null;
		ObjectInputStream ois = null;
		
		try {
			File f = new File(path);
			// A missing file returns null without opening a stream.
			if (!f.exists()) return object;
			ois = new ObjectInputStream(new FileInputStream(f));
			object = ois.readObject();
			
			return object;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return object;
	}
	
	/**
	 * 将对象序列化后存储在指定路径 path 为名称的文件里
	 * @param object
	 * @param path
	 * @return
	 */
	public static boolean serializableObjectToDisk(Object object,String path) {
		ObjectOutputStream oos = null;
		boolean isSaved = false;
		
		try {
			File f = new File(path);
			File parent = f.getParentFile();
			// Missing parent directories are created first. For a bare file name, getParentFile
			// returns null, and the resulting NullPointerException is caught, so the method
			// returns false.
			if (!parent.exists()) {
				parent.mkdirs();
			}
			
			if (!f.exists()) f.createNewFile();
			oos = new ObjectOutputStream(new FileOutputStream(f));
			oos.writeObject(object);
			
			// Set only after writeObject returns, so a write that fails partway still reports
			// false.
			isSaved = true;
		} catch (Exception e) {
			e.printStackTrace();	
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return isSaved;
	}
}
