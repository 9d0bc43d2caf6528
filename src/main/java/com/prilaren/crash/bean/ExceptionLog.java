/*
 * Holds one exception's class name, message and stack frames, as a Jackson-serialisable bean. It
 * can compare itself with another log field by field and render its frames as text. The
 * @JsonIgnore marks stop the comparison method and the text getter from being treated as JSON
 * properties.
 */
package com.prilaren.crash.bean;

import util.MessageHelper;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 异常日志实体类，存储异常的详细信息
 */
public class ExceptionLog {
    /**
     * 异常类的名称
     */
    public String exceptionClass;
    /**
     * 异常消息
     */
    public String message;
    /**
     * 堆栈跟踪信息
     */
    public StackTraceElement[] stackTracks;

    public ExceptionLog() {
    }

    /**
     * The array is stored as given, not copied.
     */
    public ExceptionLog(String className, String message, StackTraceElement[] stackTrace) {
        this.exceptionClass = className;
        this.message = message;
        this.stackTracks = stackTrace;
    }

    /**
     * 比较当前异常日志与另一个异常日志是否相等
     * @param other 要比较的另一个异常日志对象
     * @return 如果两个对象相等返回 true，否则返回 false
     */
    @JsonIgnore
    public boolean equalsObj(ExceptionLog other) {
        // 检查异常类名
        if (this.exceptionClass == null && other.exceptionClass != null) {
            return false;
        }
        // Together with the check above, class names match when both are null or when
        // String.equals holds. other must be non-null, because both checks dereference it.
        if (this.exceptionClass != null && !this.exceptionClass.equals(other.exceptionClass)) {
            return false;
        }
        // 检查异常消息
        if (this.message == null && other.message != null) {
            return false;
        }
        if (this.message != null && !this.message.equals(other.message)) {
            return false;
        }
        // 检查堆栈跟踪
        if (this.stackTracks == null && other.stackTracks != null) {
            return false;
        }
        // At this point, if this array is null the other is too, so this returns true only when
        // both are null and false when only the other is null.
        if (this.stackTracks == null || other.stackTracks == null) {
            return this.stackTracks == other.stackTracks;
        }
        if (this.stackTracks.length != other.stackTracks.length) {
            return false;
        }
        // Frames are compared in order with StackTraceElement.equals, so the same frames in a
        // different order do not match.
        for (int i = 0; i < this.stackTracks.length; i++) {
            StackTraceElement thisElement = this.stackTracks[i];
            StackTraceElement otherElement = other.stackTracks[i];
            if (!thisElement.equals(otherElement)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取格式化的堆栈跟踪内容
     * @return 格式化后的堆栈跟踪字符串
     */
    @JsonIgnore
    public String getStackTraceContent() {
        // 如果堆栈跟踪为空，返回空字符串
        if (this.stackTracks == null) {
            // With no frames the result is empty even when a message is set.
            return "";
        }
        // 构建堆栈跟踪字符串
        String result = MessageHelper.appendBoth(new StringBuilder(), this.message, "\n\n");
        for (StackTraceElement element : this.stackTracks) {
            // Each frame becomes a tab, "at ", then the frame's toString, then a newline, for
            // example "\tat a.B.c(B.java:10)\n".
            result = result + "\tat " + element + "\n";
        }
        return result;
    }
}
