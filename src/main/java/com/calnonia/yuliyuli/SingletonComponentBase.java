/*
 * Abstract base of the application-wide component. It combines the application, image picker, push
 * receiver and web view entry points with Hilt's singleton marker. It also includes the entry
 * points Hilt uses to build retained-activity and service components and to read the fragment
 * context flag.
 */
package com.calnonia.yuliyuli;

import com.calnonia.yuliyuli.push.receiver.PushClickReceiverEntryPoint;
import com.calnonia.yuliyuli.ui.webview.WebViewSingletonEntryPoint;
import com.calnonia.yuliyuli.ui.webview.WebViewSingletonEntryPointAlt;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import imagepicker.ImagePickerEntryPoint;

public abstract class SingletonComponentBase implements ApplicationEntryPoint, ImagePickerEntryPoint, PushClickReceiverEntryPoint, WebViewSingletonEntryPoint, WebViewSingletonEntryPointAlt, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
