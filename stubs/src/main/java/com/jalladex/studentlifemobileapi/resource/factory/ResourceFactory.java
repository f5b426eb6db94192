/*
 * Stand-in for the web API client library's resource factory, which can't be had here: resources
 * go to and from JSON through their public fields.
 */
package com.jalladex.studentlifemobileapi.resource.factory;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Reads and writes resources as JSON objects whose names are the public fields' names. */
public final class ResourceFactory {

    private ResourceFactory() {}

    @NonNull
    public static <T> T createResourceFromJSON(@NonNull Class<T> resourceClass, @NonNull String json) throws JSONException {
        return resourceClass.cast(read(resourceClass, new JSONObject(json)));
    }

    @NonNull
    public static String createJSONFromResource(@NonNull Object resource) {
        return write(resource).toString();
    }

    private static Object read(Type type, Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) return null;
        if (type instanceof ParameterizedType) {
            final JSONArray array = (JSONArray) value;
            final Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            final List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(read(itemType, array.get(i)));
            return list;
        }
        final Class<?> c = (Class<?>) type;
        if (c == int.class || c == Integer.class) return ((Number) value).intValue();
        if (c == long.class || c == Long.class) return ((Number) value).longValue();
        if (c == double.class || c == Double.class) return ((Number) value).doubleValue();
        if (c == boolean.class || c == Boolean.class) return value;
        if (c == String.class) return value.toString();
        final JSONObject json = (JSONObject) value;
        try {
            final Object resource = c.getDeclaredConstructor().newInstance();
            for (Field field : publicFields(c)) {
                if (json.has(field.getName())) {
                    final Object fieldValue = read(field.getGenericType(), json.get(field.getName()));
                    if (fieldValue != null || !field.getType().isPrimitive()) field.set(resource, fieldValue);
                }
            }
            return resource;
        } catch (ReflectiveOperationException e) {
            throw new JSONException(e.toString());
        }
    }

    private static Object write(Object value) {
        if (value == null) return JSONObject.NULL;
        if (value instanceof Number || value instanceof Boolean || value instanceof String) return value;
        if (value instanceof Iterable) {
            final JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) array.put(write(item));
            return array;
        }
        final JSONObject json = new JSONObject();
        try {
            for (Field field : publicFields(value.getClass())) json.put(field.getName(), write(field.get(value)));
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static List<Field> publicFields(Class<?> c) {
        final List<Field> fields = new ArrayList<>();
        for (Field field : c.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) fields.add(field);
        }
        return fields;
    }
}
