package com.gallavia.common.excel.util;

import java.lang.reflect.Field;

/**
 * 상위 클래스까지 포함한 필드 조회
 */
public class SuperClassReflectionUtil {

	/**
	 * Searches up to Object. The nearest declaration wins when a subclass hides a field of the
	 * same name.
	 */
	public static Field getField(Class<?> clazz, String name) throws NoSuchFieldException {
		for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
			try {
				return type.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// 상위 클래스에서 다시 조회
			}
		}
		throw new NoSuchFieldException(name);
	}
}
