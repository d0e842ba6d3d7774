package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint

/**
 * 기능 : Topics 서비스 사용 구현
 */
@SuppressLint("NewApi", "ClassVerificationFailure")
class TopicsManagerImpl(manager: TopicsManager) : TopicsManagerBase(manager) {
    /**
     * 기능 : 매개변수 변환 요청
     * 상세 : GetTopicsRequest2 매개변수를 GetTopicsRequest 클래스 매개변수로 변환 처리
     * @param request 변환할 GetTopicsRequest2 매개변수
     * @return 변환된 [android.adservices.topics.GetTopicsRequest] 인스턴스
     */
    override fun buildRequest(request: GetTopicsRequest2): GetTopicsRequest {
        // Both fields are copied unchanged into the platform request.
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
