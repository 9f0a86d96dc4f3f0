/*
 * Process-wide event hub: send pushes any object into a thread-serialized publish subject, and
 * toObservable filters it by class, so subscribers see only matching objects sent after
 * subscribing.
 */
package com.dralevex.paodong.utils;

import rx.Observable;

public class EventBus {

	private static EventBus instance;
	private rx.subjects.Subject<Object, Object> subject = new rx.subjects.SerializedSubject<>(
			rx.subjects.PublishSubject.create());

	private EventBus() {
	}

	public static synchronized EventBus instance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	public void send(Object o) {
		subject.onNext(o);
	}

	public <T> Observable<T> toObservable(Class<T> tClass) {
		return subject.ofType(tClass);
	}
}
