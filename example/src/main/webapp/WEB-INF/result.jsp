<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<body>
	<p>${attrCtrResult.reMsg}</p>
	<p>${attrCtrResult.dataList}</p>
</body>
</html>
