// 本地页面共用：列出打开页面时带的参数
var list = document.getElementById('params');
location.search.substring(1).split('&').forEach(function (pair) {
    if (pair) {
        var li = document.createElement('li');
        li.textContent = decodeURIComponent(pair.replace(/\+/g, ' ')).replace('=', ': ');
        list.appendChild(li);
    }
});
