/*
 * Turns a short name into a transform by loading the class named by a fixed package prefix plus
 * name plus "Transform" through reflection and calling its no-argument constructor, returning a
 * DefaultTransform when any step throws.
 */
package com.prilaren.mnfilter.modifiableeffect.params.transform;

public class UITransformFactory {

    public static ITransform<Object> buildUITransformer(String name){
        String className = "com.example.modifiableeffect.param.transform." + name + "Transform";
        try {
            Class aClass = Class.forName(className);
            return (ITransform<Object>)aClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DefaultTransform<>();
    }
}
