package com.valmeto.ctf.testng;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.testng.IAnnotationTransformer;
import org.testng.annotations.ITestAnnotation;

public class TestAnnotationListner implements IAnnotationTransformer
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.testng.IAnnotationTransformer#transform(org.testng.annotations.ITestAnnotation
	 * , java.lang.Class, java.lang.reflect.Constructor, java.lang.reflect.Method)
	 */
	@Override
	public void transform(ITestAnnotation annotation, Class testClass, Constructor testConstructor, Method testMethod)
	{
		// Groups are looked up by the declaring class's canonical name (the annotated class itself
		// for a class-level annotation). When an entry exists it replaces the annotation's groups;
		// otherwise the annotation's own groups stay.
		Class declaringClass = testMethod != null ? testMethod.getDeclaringClass() : testClass;
		if (declaringClass == null)
		{
			return;
		}
		String[] groups = CTFTestRunner.class2Tags.get(declaringClass.getCanonicalName());
		if (groups != null)
		{
			annotation.setGroups(groups);
		}

	}

}
