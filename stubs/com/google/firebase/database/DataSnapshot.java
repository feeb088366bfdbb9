// Stand-in for com.google.firebase.database.DataSnapshot of the Firebase Realtime Database
// client, which is not served here. See FirebaseDatabase.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of the database: null, a Long, Double, Boolean, String, a Map of children or a List
 * (a JSON array, whose children are keyed "0", "1", ...).
 */
public class DataSnapshot
{
    /** Children in Firebase's key order: integer keys first by value, then the others as text. */
    private static final Comparator<DataSnapshot> KEY_ORDER = new Comparator<DataSnapshot>()
    {
        @Override
        public int compare(DataSnapshot a, DataSnapshot b)
        {
            Integer indexA = index(a.key);
            Integer indexB = index(b.key);
            if (indexA != null && indexB != null)
            {
                return indexA.compareTo(indexB);
            }
            if (indexA != null || indexB != null)
            {
                return indexA != null ? -1 : 1;
            }
            return a.key.compareTo(b.key);
        }
    };

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value)
    {
        this.key = key;
        this.value = value;
    }

    /** The last part of this node's path; null for the root. */
    public String getKey()
    {
        return key;
    }

    /** The node at a path below this one ("a" or "a/b"); a missing node has a null value. */
    public DataSnapshot child(String path)
    {
        String name = key;
        Object node = value;
        for (String part : path.split("/"))
        {
            if (part.isEmpty())
            {
                continue;
            }
            name = part;
            if (node instanceof Map)
            {
                node = ((Map<?, ?>) node).get(part);
            } else if (node instanceof List && index(part) != null && index(part) >= 0 && index(part) < ((List<?>) node).size())
            {
                node = ((List<?>) node).get(index(part));
            } else
            {
                node = null;
            }
        }
        return new DataSnapshot(name, node);
    }

    public boolean hasChildren()
    {
        return !children().isEmpty();
    }

    public Iterable<DataSnapshot> getChildren()
    {
        return children();
    }

    private List<DataSnapshot> children()
    {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (value instanceof List)
        {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i) != null)
                {
                    children.add(new DataSnapshot(String.valueOf(i), list.get(i)));
                }
            }
        } else if (value instanceof Map)
        {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
            {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
            Collections.sort(children, KEY_ORDER);
        }
        return children;
    }

    /**
     * A copy of the data: Long, Double, Boolean, String, Map&lt;String, Object&gt; or
     * List&lt;Object&gt;, or null for a missing node.
     */
    public Object getValue()
    {
        return normalize(value);
    }

    /**
     * The data as the given type: String, Boolean, a number type, a List, or a bean whose public
     * fields are filled from the keys of the same names (other keys are ignored, missing ones
     * leave the field as it is). Null for a missing node.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType)
    {
        return (T) convert(value, valueType);
    }

    private static Object convert(Object node, Type type)
    {
        if (node == null)
        {
            return null;
        }
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (raw == Object.class)
        {
            return normalize(node);
        }
        if (raw == String.class && node instanceof String
            || (raw == Boolean.class || raw == boolean.class) && node instanceof Boolean)
        {
            return node;
        }
        if (node instanceof Number)
        {
            Number number = (Number) node;
            if (raw == Long.class || raw == long.class)
            {
                return number.longValue();
            }
            if (raw == Double.class || raw == double.class)
            {
                return number.doubleValue();
            }
            if (raw == Float.class || raw == float.class)
            {
                return number.floatValue();
            }
            if ((raw == Integer.class || raw == int.class)
                && number.doubleValue() >= Integer.MIN_VALUE && number.doubleValue() <= Integer.MAX_VALUE)
            {
                return number.intValue();
            }
        }
        if (node instanceof List && raw.isAssignableFrom(ArrayList.class))
        {
            Type itemType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<Object>();
            for (Object item : (List<?>) node)
            {
                list.add(convert(item, itemType));
            }
            return list;
        }
        if (node instanceof Map && !raw.isPrimitive() && !raw.isInterface() && !Number.class.isAssignableFrom(raw)
            && raw != String.class && raw != Boolean.class)
        {
            try
            {
                Object bean = raw.getDeclaredConstructor().newInstance();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet())
                {
                    Field field;
                    try
                    {
                        field = raw.getField((String) entry.getKey());
                    } catch (NoSuchFieldException e)
                    {
                        continue;
                    }
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()))
                    {
                        field.set(bean, convert(entry.getValue(), field.getGenericType()));
                    }
                }
                return bean;
            } catch (ReflectiveOperationException e)
            {
                throw new IllegalArgumentException("Cannot create " + raw.getName() + ": " + e, e);
            }
        }
        throw new IllegalArgumentException("Failed to convert value of type " + node.getClass().getName() + " to " + type);
    }

    /**
     * Copies data into the forms the database holds: whole numbers become Long, other numbers
     * Double, maps keep their keys' order and drop null values, and an empty map or list is no
     * value (null).
     */
    static Object normalize(Object data)
    {
        if (data == null || data instanceof String || data instanceof Boolean)
        {
            return data;
        }
        if (data instanceof Number)
        {
            double number = ((Number) data).doubleValue();
            if (data instanceof Long || data instanceof Integer || data instanceof Short || data instanceof Byte)
            {
                return ((Number) data).longValue();
            }
            if (number == Math.rint(number) && Math.abs(number) < 9.0e18)
            {
                return (long) number;
            }
            return number;
        }
        if (data instanceof Map)
        {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet())
            {
                Object value = normalize(entry.getValue());
                if (value != null)
                {
                    map.put(String.valueOf(entry.getKey()), value);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (data instanceof List)
        {
            List<Object> list = new ArrayList<Object>();
            for (Object item : (List<?>) data)
            {
                list.add(normalize(item));
            }
            return list.isEmpty() ? null : list;
        }
        throw new IllegalArgumentException("Cannot store a value of type " + data.getClass().getName());
    }

    /** The integer that a key such as "0" or "12" stands for, or null for other keys. */
    private static Integer index(String key)
    {
        if (!key.matches("-?(0|[1-9][0-9]*)"))
        {
            return null;
        }
        try
        {
            return Integer.valueOf(key);
        } catch (NumberFormatException e)
        {
            return null;
        }
    }
}
