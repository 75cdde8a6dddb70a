/*
 * Generic one-method interface that turns an input item into an output value.
 */
package app.util.holder;

/**
 * 转换器
 * 用来数据转换
 */
public interface Converter<InputItemType, OutputAttributeType> {

    public OutputAttributeType convert(InputItemType item);
}
