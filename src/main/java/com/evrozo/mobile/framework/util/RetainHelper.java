/*
 * Saves fields marked @Retain from an object into a Bundle and restores them using reflection.
 * saveMembers writes each non-null annotated field under the key '<full class name>_<field name>',
 * choosing the Bundle put method by the field's declared type. loadMembers reads the same keys
 * back with the matching getter, so the type checks in both methods must stay in step. Only fields
 * declared on the object's own class are visited, not inherited ones. Any exception silently stops
 * the walk, and the remaining fields are left untouched.
 */
package com.evrozo.mobile.framework.util;

import android.os.Bundle;
import android.os.Parcelable;

import com.evrozo.mobile.framework.ui.Retain;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class RetainHelper {

    /**
     * A field whose key is missing from the bundle keeps its current value.
     */
    public static void loadMembers(Bundle bundle, Object instance) {
        try {
            Field[] fields = instance.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                final Field field = fields[i];
                if (field.isAnnotationPresent(Retain.class)) {
                    // For example, field 'count' on com.x.MyFragment uses the key
                    // 'com.x.MyFragment_count'.
                    String memberName = instance.getClass().getName() + "_" + field.getName();
                    field.setAccessible(true);
                    if (bundle.containsKey(memberName)) {
                        Class<?> type = field.getType();
                        // These checks compare the declared field type exactly. A field declared
                        // as Parcelable matches here, while a field whose type is a concrete
                        // Parcelable class falls through to the interface scan below.
                        if (type == int.class) {
                            field.set(instance, bundle.getInt(memberName));
                        } else if (type == String.class) {
                            field.set(instance, bundle.getString(memberName));
                        } else if (type == double.class) {
                            field.set(instance, bundle.getDouble(memberName));
                        } else if (type == long.class) {
                            field.set(instance, bundle.getLong(memberName));
                        } else if (type == boolean.class) {
                            field.set(instance, bundle.getBoolean(memberName));
                        } else if (type == Parcelable.class) {
                            field.set(instance, bundle.getParcelable(memberName));
                        } else if (type == ArrayList.class) {
                            // The list element type comes from the field's generic declaration.
                            // String elements use the string-list getter; otherwise the list is
                            // restored only when the element class directly implements Parcelable.
                            if (((Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]).getName().equals(String.class.getName())) {
                                field.set(instance, bundle.getStringArrayList(memberName));
                            } else {
                                Class<?>[] interfaces = ((Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]).getInterfaces();
                                for (Class<?> interfaceType : interfaces) {
                                    if (interfaceType == Parcelable.class) {
                                        field.set(instance, bundle.getParcelableArrayList(memberName));
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Other types are matched by the interfaces their class declares
                            // directly, in declaration order. The first of Serializable or
                            // Parcelable found decides the getter, and a type that declares
                            // neither is left unset.
                            Class<?>[] interfaces = type.getInterfaces();
                            for (Class<?> interfaceType : interfaces) {
                                if (interfaceType == Serializable.class) {
                                    field.set(instance, bundle.getSerializable(memberName));
                                    break;
                                } else if (interfaceType == Parcelable.class) {
                                    field.set(instance, bundle.getParcelable(memberName));
                                    break;
                                } else if (interfaceType == Parcelable[].class) {
                                    field.set(instance, bundle.getParcelableArray(memberName));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Null values are skipped, so a field that is null at save time writes no key, and loadMembers
     * later leaves that field as it is.
     */
    public static void saveMembers(Bundle bundle, Object instance) {
        try {
            Field[] fields = instance.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                final Field field = fields[i];
                field.setAccessible(true);
                final Object fieldValue = field.get(instance);
                if (fieldValue != null && field.isAnnotationPresent(Retain.class)) {
                    Class<?> type = field.getType();
                    String memberName = instance.getClass().getName() + "_" + field.getName();
                    // field.get returns primitive values boxed, so these casts unbox them; an int
                    // field, for example, yields an Integer that is cast to int.
                    if (type == int.class) {
                        bundle.putInt(memberName, (int) fieldValue);
                    } else if (type == String.class) {
                        bundle.putString(memberName, (String) fieldValue);
                    } else if (type == double.class) {
                        bundle.putDouble(memberName, (double) fieldValue);
                    } else if (type == long.class) {
                        bundle.putLong(memberName, (long) fieldValue);
                    } else if (type == boolean.class) {
                        bundle.putBoolean(memberName, (boolean) fieldValue);
                    } else if (type == Parcelable.class) {
                        bundle.putParcelable(memberName, (Parcelable) fieldValue);
                    } else if (type == ArrayList.class) {
                        // Mirrors the ArrayList branch of loadMembers, so a list saved here is
                        // read back with the matching getter.
                        if (((Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]).getName().equals(String.class.getName())) {
                            bundle.putStringArrayList(memberName, (ArrayList<String>) fieldValue);
                        } else {
                            Class<?>[] interfaces = ((Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]).getInterfaces();
                            for (Class<?> interfaceType : interfaces) {
                                if (interfaceType == Parcelable.class) {
                                    bundle.putParcelableArrayList(memberName, (ArrayList<? extends Parcelable>) fieldValue);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Uses the same direct-interface scan as loadMembers. A class that gets
                        // Serializable only through a superclass or a subinterface is therefore
                        // not saved.
                        Class<?>[] interfaces = type.getInterfaces();
                        for (Class<?> interfaceType : interfaces) {
                            if (interfaceType == Serializable.class) {
                                bundle.putSerializable(memberName, (Serializable) fieldValue);
                                break;
                            } else if (interfaceType == Parcelable.class) {
                                bundle.putParcelable(memberName, (Parcelable) fieldValue);
                                break;
                            } else if (interfaceType == Parcelable[].class) {
                                bundle.putParcelableArray(memberName, (Parcelable[]) fieldValue);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
