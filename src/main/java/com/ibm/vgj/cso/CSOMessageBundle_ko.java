/*
 * Supplies the Korean text for the CSO error messages as a list resource bundle, which is a table
 * that maps message IDs to pattern strings. ResourceBundle lookup chooses this class for a Korean
 * locale because of its _ko suffix. It then calls getContents and builds its key map from the
 * returned pairs. Callers fill placeholders such as {0} and {3} by argument position, so the
 * Korean word order can differ from other languages while each index keeps its meaning.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

public class CSOMessageBundle_ko extends ListResourceBundle
{
	/**
	 * Not a bundle entry: only the pairs returned by getContents become lookup keys, so getString
	 * never finds this constant.
	 */
	public static final String COPYRIGHT =
	"(C) Copyright IBM Corp. 1999";

	/**
	 * Each row is a key followed by its pattern. Lookup is by key, so row order does not matter,
	 * which is why CSO7958E can follow CSO7965E.
	 */
	static final Object[][] contents = new Object[][]{
	{"CSO7000E",
	"연계 테이블 {1}에서 지정된 피호출 프로그램 {0}에 대한 항목을 찾을 수 없습니다."},
	{"CSO7020E",
	"변환 테이블 {0}이(가) 유효하지 않습니다."},
	{"CSO7080E",
	"지정된 프로토콜 {0}이(가) 유효하지 않습니다."},
	{"CSO7950E",
	"프로그램 {0}에 대한 호출을 위한 매개변수와 매개변수 설명이 호환되지 않습니다."},
	{"CSO7951E",
	"프로그램 {0} 호출에 대한 매개변수 설명이 유효하지 않습니다. 매개변수 수 = {1}. 항목 설명 길이 = {2}. 매개변수 오프셋 = {3}."},
	{"CSO7952E",
	"프로그램 {0} 호출에 대한 매개변수 설명에 알수 없는 항목 유형이 있습니다. 매개변수 수 = {1}. 알 수 없는 항목 설명 길이 = {2}. 매개변수 오프셋 = {3}."},
	{"CSO7953E",
	"프로그램 {0} 호출시 Java 매개변수를 서버 데이터 형식으로 변환하는 중에 숫자 초과가 발생했습니다. 매개변수 수 = {1}. 항목 유형 = {2}. 항목 길이 = {3}. 소수 자릿수 = {4}. 항목 오프셋 = {5}."},
	{"CSO7954E",
	"프로그램 {0} 호출에 전달된 매개변수가 DBCS 또는 MIX 데이터 항목을 포함합니다. 이들 항목 유형에 대해 데이터 형식 변환이 아직 지원되고 있지 않습니다."},
	{"CSO7658E",
	"{2} 사용자에 대한 {1} 시스템의 {0} 호출 프로그램에 오류가 발생했습니다. CICS ECI 호출이 RC {3} 및 {4} 이상 종료 코드를 리턴했습니다."},
	{"CSO7659E",
	"게이트웨이로부터 {0} CICS 시스템으로의 ECI 요청 흐름에서 예외가 발생했습니다. 예외: {1}"},
	{"CSO7816E",
	"게이트웨이가 {3} 사용자 ID에 대한 {0} 호스트명 및 {1} 포트를 가진 서버로 연결하려 할 때 소켓 예외가 발생했습니다. 예외: {2}"},
	{"CSO7818E",
	"{2} 사용자 ID 대신 게이트웨이가 전송한 {3} 처리가 {4} IMS 목적지 ID에 의해 거부되었습니다. 리턴 코드는 {0}이고 원인 코드는 {1}입니다."},
	{"CSO7819E",
	"{1} 함수에 예상치 못한 예외가 발생했습니다. 예외: {0}"},
	{"CSO7885E",
	"{1} 사용자 ID에 대한 {0} 호스트명으로의 호출에서 TCP/IP 읽기 기능이 실패했습니다. 리턴된 예외: {2}."},
	{"CSO7886E",
	"{1} 사용자 ID에 대한 {0} 호스트명으로의 호출에서 TCP/IP 쓰기 기능이 실패했습니다. 리턴된 예외: {2}."},
	{"CSO7955E",
	"{0}, {1}"},
	{"CSO7956E",
	"애플릿에 대한 서버 작업 단위가 취소되었습니다."},
	{"CSO7957E",
	"변환 테이블 이름 {0}이(가) Java 문자 변환에 대해 유효하지 않습니다."},
	{"CSO7961E",
	"프로그램 {0} 호출에 대한 매개변수 설명이 유효하지 않습니다. 매개변수 수 = {1}. 항목 설명 오프셋 = {2}. 매개변수 오프셋 = {3}."},
	{"CSO7963E",
	"프로그램 {0} 호출시 서버 매개변수를 다시 클라이언트 데이터 형식으로 변환하는 중에 숫자 초과가 발생했습니다. 매개변수 수 = {1}. 항목 유형 = {2}. 항목 길이 = {3}. 항목 오프셋 = {4}."},
	{"CSO7964E",
	"프로그램 {0} 호출 시에 부동 소숫점을 서버 항목 형식으로 변환하는 중에 숫자 초과가 발생했습니다. 매개변수 정보: {1}, {2}, {3}, {4}, {5}, {6}."},
	{"CSO7965E",
	"프로그램 {0} 호출 시에 숫자를 부동 소숫점과 서버 항목 형식으로 상호 변환하기 위해 함수 EZEFLSET를 사용하는 중에 오류가 발생했습니다. 매개변수 정보: {1}, {2}, {3}, {4}, {5}, {6}."},
	{"CSO7958E",
	"서버 프로그램을 실행하기 전에 서버 프로그램 랩퍼에서 PowerServer가 설정되지 않았습니다."},
	{"CSO7959E",
	"EBCDIC 기계로부터 비-EBCDIC 기계상의 서버 프로그램을 호출하려 했습니다. 이와 같은 클라이언트 및 서버 플랫폼의 조합은 현재로서는 지원되지 않습니다."},
	{"CSO7966E",
	"{1} 변환 테이블에 대한 {0} 코드 페이지 암호화를 찾을 수 없습니다."},
	{"CSO7967E",
	"PowerServer 세션 관리 프로그램에 접속할 수 없습니다."},
	{"CSO7968E",
	"{0} 호스트를 알 수 없거나 찾을 수 없습니다."},
	{"CSO7969E",
	"{0} 메시지에 대한 메시지 텍스트가 없습니다."}
	};

	/**
	 * Hands back the shared static table itself rather than a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
