package app.topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint

/**
 * 기능 : Topic 서비스 사용 구현
 */
@SuppressLint("NewApi", "ClassVerificationFailure")
class LegacyTopicsManagerImpl(manager: TopicsManager) : TopicsManagerBase(manager) {

}
