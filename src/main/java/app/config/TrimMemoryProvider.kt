package app.config

import androidx.core.util.Consumer

/**
 * 기능 : 메모리 트림 콜백(onTrimMemory)을 제공할 수 있는 인터페이스
 * 용도 : 리스너를 통해 메모리 트림 이벤트를 수신할 수 있도록 메서드를 제공
 */
interface TrimMemoryProvider {
    /**
     * 기능 : TrimMemory(OnTrimMemoryListener) 리스너 등록
     */
    fun addOnTrimMemoryListener(listener: Consumer<Int>)

    /**
     * 기능 : TrimMemory(OnTrimMemoryListener) 리스너 등록 해지
     */
    fun removeOnTrimMemoryListener(listener: Consumer<Int>)
}
